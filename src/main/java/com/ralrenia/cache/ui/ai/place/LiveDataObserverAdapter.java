package com.ralrenia.cache.ui.ai.place;

import androidx.lifecycle.Observer;

import unnamed.Function1;
import unnamed.FunctionDelegate;
import unnamed.FunctionWrapper;
import unnamed.Intrinsics;

/**
 * Wraps the payment-result handler as a LiveData Observer.
 */
public final class LiveDataObserverAdapter implements Observer, FunctionWrapper {
                public final Function1 callback;

                public LiveDataObserverAdapter(PayResultHandler function) {
                    this.callback = function;
                }

                @Override
                public final boolean equals(Object other) {
                    boolean result;
                    if (other instanceof Observer && other instanceof FunctionWrapper) {
                        result = Intrinsics.areEqual(callback, ((FunctionWrapper) other).getFunctionDelegate());
                    }
                    else {
                        result = false;
                    }

                    return result;
                }

                @Override
                public final FunctionDelegate<?> getFunctionDelegate() {
                    return callback;
                }

                @Override
                public final int hashCode() {
                    return callback.hashCode();
                }

                @Override
                public final void onChanged(Object value) {
                    callback.invoke(value);
                }
            }
