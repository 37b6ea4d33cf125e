/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each value delivered in onChanged
 * is passed to the wrapped PayResultHandler. Because equals and hashCode delegate to the wrapped
 * function, two adapters around the same function count as equal.
 */
package com.ralrenia.cache.ui.ai.place;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverAdapter implements Observer, FunctionAdapter {
                public final Function1 callback;

                public LiveDataObserverAdapter(PayResultHandler function) {
                    this.callback = function;
                }

                @Override
                public final boolean equals(Object other) {
                    boolean result;
                    // Equality holds only for another observer that also exposes a function
                    // delegate equal to this callback.
                    if (other instanceof Observer && other instanceof FunctionAdapter) {
                        result = Intrinsics.areEqual(callback, ((FunctionAdapter) other).getFunctionDelegate());
                    }
                    else {
                        result = false;
                    }

                    return result;
                }

                @Override
                public final Function<?> getFunctionDelegate() {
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
