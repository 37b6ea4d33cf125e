package com.ralrenia.cache.ui.ai2.place;

import androidx.lifecycle.Observer;

import unnamed.CdnLineConsumer;
import unnamed.FunctionDelegate;
import unnamed.FunctionDelegateOwner;
import unnamed.Intrinsics;

/**
 * Wraps a handler so it can be used as a LiveData observer.
 */
public final class FunctionObserver implements Observer, FunctionDelegateOwner {
    public final CdnLineConsumer handler;

    public FunctionObserver(RechargeStateHandler rechargeStateHandler) {
        this.handler = rechargeStateHandler;
    }

    @Override
    public final FunctionDelegate<?> getFunctionDelegate() {
        return this.handler;
    }

    @Override
    public final int hashCode() {
        return this.handler.hashCode();
    }

    /**
     * Equality and hash follow the wrapped handler, so two wrappers around one handler count as
     * the same observer.
     */
    @Override
    public final boolean equals(Object obj) {
        return ((obj instanceof Observer) && (obj instanceof FunctionDelegateOwner)) && Intrinsics.a(this.handler, ((FunctionDelegateOwner) obj).getFunctionDelegate());
    }

    @Override
    public final void onChanged(Object value) {
        this.handler.invoke(value);
    }
}
