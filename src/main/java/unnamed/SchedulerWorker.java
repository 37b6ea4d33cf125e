/*
 * Runs tasks on its own single-thread scheduled executor, registering it in PoolRegistry.pools
 * when purging is enabled. scheduleActual wraps each task in a ScheduledTask, ties it to an
 * optional parent and submits it. dispose shuts the executor down once, and later schedule calls
 * are refused.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SchedulerWorker extends TaskScheduler.Worker {
    public volatile boolean shutdown;
    public final ScheduledExecutorService executor;

    public SchedulerWorker(ThreadFactory threadFactory) {
        boolean cancelRemove = PoolRegistry.purgeEnabled;
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, threadFactory);
        if (PoolRegistry.purgeEnabled
                && (service instanceof ScheduledThreadPoolExecutor)) {
            ScheduledThreadPoolExecutor pool = (ScheduledThreadPoolExecutor) service;
            PoolRegistry.pools.put(pool, service);
        }

        this.executor = service;
    }

    @Override
    public final void dispose() {
        // The volatile flag lets a later schedule call on any thread see the shutdown and return
        // EmptyDisposable.INSTANCE instead of submitting.
        if (!this.shutdown) {
            this.shutdown = true;
            this.executor.shutdownNow();
        }
    }

    @Override
    public final Disposable schedule(Runnable r, long delay, TimeUnit unit) {
        if (this.shutdown) {
            return EmptyDisposable.INSTANCE;
        }
        return this.scheduleActual(r, delay, unit, null);
    }

    @Override
    public final void schedule(Runnable r) {
        // The null unit is harmless because a zero delay takes the submit path, which never reads
        // the unit.
        this.schedule(r, 0L, null);
    }

    public final ScheduledTask scheduleActual(Runnable run, long delayTime, TimeUnit unit, Disposing parent) {
        PluginHooks.onSchedule(run);
        ScheduledTask sr = new ScheduledTask(run, parent);
        // When the parent refuses the task, it is returned without ever reaching the executor.
        if (parent != null
                && !parent.add(sr)) {
            return sr;
        } else {
            ScheduledExecutorService executor = this.executor;
            try {
                // Delays of zero or less run as soon as possible. On rejection the task leaves its
                // parent, the error goes to PluginHooks.onError, and the unsubmitted task is still
                // returned.
                Future<?> f = delayTime <= 0L ? executor.submit((Callable) sr) : executor.schedule((Callable) sr, delayTime, unit);
                sr.setFuture(f);
            } catch (RejectedExecutionException e) {
                if (parent != null) {
                    parent.remove(sr);
                }

                PluginHooks.onError(e);
            }

            return sr;
        }
    }
}
