/*
 * Adapts a Kotlin one-argument function, here PaySuccessHandler, to a LiveData Observer and
 * forwards each value to it. equals and hashCode follow the wrapped function, so two wrappers
 * around the same handler count as one observer. LiveData relies on this when it matches observers
 * being added or removed.
 */
package com.ralrenia.cache.ui.ai2.vip;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 callback;

    public ObserverWrapper(PaySuccessHandler paySuccessHandler) {
        this.callback = paySuccessHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }
}
