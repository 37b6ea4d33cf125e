/*
 * Adapts a Kotlin Function1 into a LiveData Observer, and onChanged passes each value to the
 * wrapped callback. Equality and hash code come from that callback alone. Two adapters around the
 * same function therefore compare equal, and so does any Observer that is also a FunctionAdapter
 * with an equal delegate.
 */
package com.ralrenia.cache.ui.ai.main.imagine;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AIImagineFragment$ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 callback;

    public AIImagineFragment$ObserverAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof Observer) && (other instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }
}
