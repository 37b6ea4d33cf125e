/*
 * An Exchanger bound to the thread that constructs it: the overridden exchange methods throw a
 * RuntimeException on any other thread. An exchange needs two threads, so the partner thread must
 * use the two unchecked methods, which skip the check and discard the value received.
 */
package unnamed;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ThreadBoundExchanger<V> extends Exchanger<V> {
    /**
     * Field initializers run in the constructor, so the owner is the creating thread.
     */
    public final long threadId = Thread.currentThread().getId();
    public final String threadName = Thread.currentThread().getName();

    // exchanges without the owner-thread check
    public final void exchangeUnchecked(Object value) throws InterruptedException {
        // The cast to V is unchecked, so any object is handed over, and the received value is
        // dropped.
        super.exchange((V) value);
    }

    public final void exchangeUncheckedTimed(Object value, long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        super.exchange((V) value, timeout, timeUnit);
    }

    @Override
    public final V exchange(V value) throws InterruptedException {
        long id = Thread.currentThread().getId();
        if (id == this.threadId) {
            return super.exchange(value);
        }
        // The message shows the caller's id together with the owner's name.
        throw new RuntimeException("you must call exchange in the thread id:" + id + " thread name:" + this.threadName);
    }

    @Override
    public final V exchange(V value, long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        long id = Thread.currentThread().getId();
        if (id == this.threadId) {
            return super.exchange(value, timeout, timeUnit);
        }
        throw new RuntimeException("you must call exchange in the thread id:" + id + " thread name:" + this.threadName);
    }
}
