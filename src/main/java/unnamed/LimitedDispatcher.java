/*
 * Runs tasks on an underlying dispatcher with at most `parallelism` concurrent workers. Every
 * submitted block goes into a shared queue. Each worker is this object dispatched as a Runnable,
 * and it drains the queue until it is empty. runningWorkers, changed only under lock, counts the
 * active workers. Delay requests go to the underlying dispatcher when it implements Delay,
 * otherwise to a default.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class LimitedDispatcher extends CoroutineDispatcher implements Runnable, Delay {
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final Delay fallbackDispatcher;
    public final TaskQueue<Runnable> taskQueue = new TaskQueue<>();
    public final Object lock = new Object();
    /**
     * Read without the lock as a fast check, and changed only while holding lock.
     */
    private volatile int runningWorkers;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;


        Delay delay = dispatcher instanceof Delay ? (Delay) dispatcher : null;

        this.fallbackDispatcher = (delay == null ? DefaultDelayHolder.DEFAULT_DELAY : delay);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // The block is queued before the count check, so an already running worker can take it
        // even when no new worker starts.
        this.taskQueue.addLast(block);
        if (this.runningWorkers >= this.parallelism) {
            return;
        }

        synchronized (this.lock) {
            // Rechecks under the lock, because another thread may have claimed the last slot after
            // the unlocked check.
            if (this.runningWorkers >= this.parallelism) {
                return;
            }
            this.runningWorkers++;
        }
        // Called outside the lock; the new worker keeps the slot reserved above.
        this.dispatcher.dispatch(this, this);

    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        this.taskQueue.addLast(block);
        if (this.runningWorkers >= this.parallelism) {
            return;
        }

        synchronized (this.lock) {
            if (this.runningWorkers >= this.parallelism) {
                return;
            }
            this.runningWorkers++;
        }
        this.dispatcher.dispatchYield(this, this);


    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        ListUtils.requirePositiveParallelism(parallelism);
        // A limit at or above this one changes nothing, so the same instance is returned.
        return parallelism >= this.parallelism ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final void run() {
        while (true) {
            int processedTasks = 0;
            while (true) {
                Runnable task = this.taskQueue.removeFirstOrNull();
                if (task == null) {
                    break;
                }
                try {
                    task.run();
                } catch (Throwable th) {
                    // A failing task is reported and the worker moves on to the next one.
                    ListUtils.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                }
                // After a batch of 16 tasks, hand the worker back if the underlying dispatcher asks for it
                if (++processedTasks >= 16 && this.dispatcher.isDispatchNeeded(this)) {
                    // The worker's slot stays counted, because the re-dispatched run continues
                    // draining later.
                    this.dispatcher.dispatch(this, this);
                    return;
                }
            }
            synchronized (this.lock) {
                // A block queued after the drain but before this decrement saw the count full and
                // started no worker. Rechecking the queue and re-incrementing lets this worker run
                // it.
                runningWorkers--;
                if (this.taskQueue.getSize() == 0) {
                    return;
                }
                runningWorkers++;
            }
        }
    }


}
