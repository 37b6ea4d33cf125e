package com.ralrenia.cache.ui.ai;

import androidx.lifecycle.Observer;

import unnamed.ErrorHandler;
import unnamed.FunctionDelegate;
import unnamed.FunctionWrapper;
import unnamed.Intrinsics;

public final class LiveDataObserverWrapper implements Observer, FunctionWrapper {
    public final ErrorHandler handler;

    public LiveDataObserverWrapper(ErrorHandler handler) {
        this.handler = handler;
    }
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionWrapper)
            return Intrinsics.a(this.handler, ((FunctionWrapper) other).getFunctionDelegate());
        else return false;
    }
    @Override
    public final FunctionDelegate<?> getFunctionDelegate() {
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
