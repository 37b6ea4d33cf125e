/*
 * Resumes a suspended continuation with a result taken from takeState. run installs the
 * continuation's thread context, then turns the state into a success value or a failure. When mode
 * is 1 or 2 and the context's job is no longer active, it uses a cancellation failure instead. It
 * then resumes the continuation and restores the thread context. Anything thrown along the way,
 * and anything thrown by taskContext.afterTask, goes to handleFatal, which reports it through the
 * continuation's context.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Result;

public abstract class CoroutineDispatchTask<T> extends CoroutineTask {
    /**
     * The dispatch mode set at construction; only modes 1 and 2 make run check the job for
     * cancellation before resuming.
     */
    public int mode;

    public abstract Continuation<T> getContinuation();

    public abstract Object takeState();

    public CoroutineDispatchTask(int i) {
        this.mode = i;
    }

    /**
     * Hook that run calls with the state and the cancellation cause when it finds the job
     * inactive; it does nothing by default.
     */
    public void onCancelled(Object obj, CancellationException cancellationException) {
    }

    public <T> T unboxState(Object obj) {
        return (T) obj;
    }

    /**
     * Returns the cause held by a FailedState, or null for any other state, which run then treats
     * as a success.
     */
    public Throwable getFailure(Object obj) {
        FailedState failedState = obj instanceof FailedState ? (FailedState) obj : null;
        if (failedState == null) {
            return null;
        }
        return failedState.cause;
    }

    /**
     * With both throwables present, the second is added to the first as suppressed. With only one
     * present, that one is used alone. With neither, nothing is reported.
     */
    public final void handleFatal(Throwable th, Throwable th2) {
        if (th == null && th2 == null) {
            return;
        }
        if (th != null && th2 != null) {
            ListUtils.addSuppressedSafe(th, th2);
        }
        if (th == null) {
            th = th2;
        }
        String str = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
        // This cannot fail, because the early return already ruled out both being null.
        Intrinsics.checkNotNull(th);
        ListUtils.handleCoroutineException(getContinuation().getContext(), new CoroutineException(str, th));
    }

    @Override // unnamed.CoroutineTask
    public final void run() {
        // Read before the try, so that afterTask can run on both exit paths.
        TaskContext taskContext = this.taskContext;
        try {
            ResumableState resumableState = (ResumableState) getContinuation();
            Continuation continuation2 = resumableState.continuation;
            Object threadState = resumableState.threadState;
            Factory context = continuation2.getContext();
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, threadState);
            // A snapshot is tracked only when updateThreadContext returned something other than
            // noThreadElements.
            ContextSnapshot snapshot = updateThreadContext != ThreadContextKt.noThreadElements ? ContinuationHelper.trackUndispatched(continuation2, context, updateThreadContext) : null;
            try {
                Factory context2 = continuation2.getContext();
                Object state = takeState();
                Throwable failure = getFailure(state);
                // The job is looked up only for a state that has not failed and only in a
                // cancellable mode, so mode 0, for example, never resumes with a cancellation.
                JobHandle jobHandle = failure == null && (this.mode == 1 || this.mode == 2) ? (JobHandle) context2.get(JobHandle.Key.INSTANCE) : null;
                Object resumeValue;
                if (jobHandle != null && !jobHandle.isActive()) {
                    CancellationException cancellation = jobHandle.getCancellationException();
                    onCancelled(state, cancellation);
                    resumeValue = Router.wrapFailure(cancellation);
                } else if (failure != null) {
                    resumeValue = Router.wrapFailure(failure);
                } else {
                    resumeValue = unboxState(state);
                }
                continuation2.resumeWith(resumeValue);
                Unit unit = Unit.INSTANCE;
            } finally {
                // The previous context is restored when no snapshot was tracked, or when
                // clearThreadContext returns true.
                if (snapshot == null || snapshot.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                }
            }
        } catch (Throwable th2) {
            Object afterResult;
            try {
                taskContext.afterTask();
                afterResult = Unit.INSTANCE;
            } catch (Throwable th3) {
                afterResult = Router.wrapFailure(th3);
            }
            handleFatal(th2, (afterResult instanceof Result.Failure ? ((Result.Failure) afterResult).exception : null));
            return;
        }
        // On the normal path afterTask still runs, and only its own failure, if any, is reported.
        Object afterResult;
        try {
            taskContext.afterTask();
            afterResult = Unit.INSTANCE;
        } catch (Throwable th) {
            afterResult = Router.wrapFailure(th);
        }
        handleFatal(null, (afterResult instanceof Result.Failure ? ((Result.Failure) afterResult).exception : null));
    }
}
