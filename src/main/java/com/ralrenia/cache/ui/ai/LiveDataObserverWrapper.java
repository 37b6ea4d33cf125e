package com.ralrenia.cache.ui.ai;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 handler;

    public LiveDataObserverWrapper(Function1 handler) {
        this.handler = handler;
    }
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter)
            return Intrinsics.areEqual(this.handler, ((FunctionAdapter) other).getFunctionDelegate());
        else return false;
    }
    @Override
    public final Function<?> getFunctionDelegate() {
        return handler;
    }
    @Override
    public final int hashCode() {
        return handler.hashCode();
    }

    @Override
    public final void onChanged(Object p0) {
        handler.invoke(p0);
    }
}
