/*
 * Names each new thread "pool-ot-" plus a counter, so the first is "pool-ot-1". The AtomicInteger
 * gives concurrent calls distinct numbers. Each thread gets a ThreadExceptionHandler for uncaught
 * throwables.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PoolThreadFactory implements ThreadFactory {
    public final AtomicInteger
        threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "pool-ot-" + threadCount.getAndIncrement());
        thread.setUncaughtExceptionHandler(new ThreadExceptionHandler());
        return thread;
    }
}
