/*
 * Holds a callback, a main-looper Handler and the timing state for a pending delayed run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DelayedAction {
    public final Runnable callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean pending;
    public long remainingDelay;
    public long startTime;

    public DelayedAction(Runnable callback) {
        this.callback = callback;
    }

    public final void extendDelay(long j, boolean z) {
        // Only acts when the flag is set and startTime - j is under 30000. In every other case the
        // delay is left unchanged.
        if (!z || this.startTime - j >= 30000) {
            return;
        }
        // Example: startTime 100000 and j 90000 give (90000+30000)-100000 = 20000. That value
        // replaces remainingDelay only if it is larger.
        this.remainingDelay = Math.max(this.remainingDelay, (j + 30000) - this.startTime);
        this.pending = true;
    }
}
