/*
 * Holds a BasePendingResult and, when the garbage collector finalizes this holder, passes the
 * result's g field to BasePendingResult.j.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {

    public final BasePendingResult result;

    public PendingResultReleaser(BasePendingResult basePendingResult) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.j(this.result.g);
        // Runs only if the call to j returned normally.
        super.finalize();
    }
}
