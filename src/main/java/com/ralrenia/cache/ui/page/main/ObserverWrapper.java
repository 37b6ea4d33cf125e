package com.ralrenia.cache.ui.page.main;

import androidx.lifecycle.Observer;

import unnamed.CdnLineConsumer;
import unnamed.FunctionDelegate;
import unnamed.FunctionWrapper;
import unnamed.Intrinsics;

/**
 * Adapts a CdnLineConsumer to a LiveData Observer. Equality and hash follow the wrapped consumer,
 * so two wrappers of the same consumer count as one observer.
 */
public final class ObserverWrapper implements Observer, FunctionWrapper {

    public final CdnLineConsumer consumer;

    public ObserverWrapper(CdnLineConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Observer
                && obj instanceof FunctionWrapper
                && Intrinsics.a(consumer, ((FunctionWrapper) obj).getFunctionDelegate());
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
    public final FunctionDelegate<?> getFunctionDelegate() {
        return consumer;
    }
}
