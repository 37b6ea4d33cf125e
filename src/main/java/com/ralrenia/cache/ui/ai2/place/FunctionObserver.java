/*
 * Adapts a Kotlin one-argument function to an Android lifecycle Observer by passing each changed
 * value straight to the handler. AiRechargeCenter uses it to route SharedState.payLaunched changes
 * to RechargeStateHandler.
 */
package com.ralrenia.cache.ui.ai2.place;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 handler;

    public FunctionObserver(RechargeStateHandler rechargeStateHandler) {
        this.handler = rechargeStateHandler;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.handler;
    }

    @Override
    public final int hashCode() {
        return this.handler.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any Observer that is also a FunctionAdapter wrapping an equal handler, which
        // matches hashCode, since that also comes from the handler.
        return ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) && Intrinsics.areEqual(this.handler, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final void onChanged(Object value) {
        this.handler.invoke(value);
    }
}
