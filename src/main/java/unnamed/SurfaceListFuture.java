/*
 * Waits for a list of surface futures to complete together, with a timeout. attachCompleter
 * combines copies of the futures and schedules a SurfaceTimeoutRunnable to run after
 * timeoutMillis. It forwards cancellation of the handle to the combined future through a
 * DispatchRunnable. It then registers a SurfaceListCallback that holds the handle and the
 * scheduled timeout future.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SurfaceListFuture implements CancellableTask.Cancellable<Object> {
    public final Executor executor;
    public final boolean propagateCancel;
    public final ScheduledExecutorService scheduler;
    public final List surfaces;
    public final long timeoutMillis;

    @Override // unnamed.CancellableTask.Cancellable
    public final Object attachCompleter(CancellableTask.CancelHandle cancelHandle) {
        Executor executor = this.executor;
        long j = this.timeoutMillis;
        // The list is copied, so later changes to the surfaces field do not affect this wait.
        CombinedFuture combinedFuture = new CombinedFuture(new ArrayList(this.surfaces), false, AiSourceConfig.directExecutor());
        ScheduledFuture timeoutFuture = this.scheduler.schedule(new SurfaceTimeoutRunnable(executor, combinedFuture, cancelHandle, j), j, TimeUnit.MILLISECONDS);
        DispatchRunnable cancelListener = new DispatchRunnable(4, combinedFuture);
        CompletionFuture cancellationFuture = cancelHandle.cancellationFuture;
        if (cancellationFuture != null) {
            // Cancellation is forwarded only when the handle has a cancellationFuture.
            cancellationFuture.addListener(cancelListener, executor);
        }
        FutureUtils.addCallback(combinedFuture, new SurfaceListCallback(this.propagateCancel, cancelHandle, timeoutFuture), executor);
        return "surfaceList";
    }

    public SurfaceListFuture(ArrayList surfaces, ScheduledExecutorService scheduledExecutorService, Executor executor) {
        this.surfaces = surfaces;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
        // Fixed at 5000 ms for the timeout and false for propagateCancel.
        this.timeoutMillis = 5000L;
        this.propagateCancel = false;
    }
}
