package com.ralrenia.cache.ui.page.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to a LiveData Observer. Equality and hash follow the wrapped consumer,
 * so two wrappers of the same consumer count as one observer.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 consumer;

    public ObserverWrapper(Function1 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Observer
                && obj instanceof FunctionAdapter
                && Intrinsics.areEqual(consumer, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return consumer.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        consumer.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return consumer;
    }
}
