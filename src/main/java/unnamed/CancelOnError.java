/*
 * A Kotlin one-argument function that cancels the held job every time it is invoked and returns
 * Unit; the argument is cast to Throwable and otherwise unused, so a non-Throwable argument throws
 * ClassCastException before cancel runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelOnError extends Lambda implements Function1 {
    public final CancellableJob job;

    public CancelOnError(JobHandle jobHandle) {
        super(1);
        this.job = jobHandle;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.job.cancel();
        return Unit.INSTANCE;
    }
}
