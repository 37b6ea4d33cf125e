/*
 * Tracks one outstanding request at a time by its id, together with a callback and a timeout
 * posted on the main looper. setCallback replaces any current request, tells the old callback it
 * was replaced, and restarts the timeout. completeRequest and clear end the request through
 * finish, which reports to the callback and resets the id to -1. All of this state is guarded by
 * the static LOCK.
 */
package unnamed;

import android.os.Looper;

import java.util.Locale;

public final class RequestTracker {
    public static final TaggedLogger LOGGER = new TaggedLogger("RequestTracker");
    /**
     * Static, so every tracker instance synchronizes on this same object.
     */
    public static final Object LOCK = new Object();
    public RequestCallback callback;
    public final MainHandler handler;
    public long requestId;
    public TimeoutRunnable timeoutTask;
    public final long timeoutMillis;

    public RequestTracker(long j) {
        this.timeoutMillis = j;
        // -1 means that no request is pending.
        this.requestId = -1L;
        this.handler = new MainHandler(Looper.getMainLooper());
    }

    public final void setCallback(long j, RequestCallback requestCallback) {
        RequestCallback requestCallback2;
        long j2;
        Object obj = LOCK;
        synchronized (obj) {
            requestCallback2 = this.callback;
            j2 = this.requestId;
            this.requestId = j;
            this.callback = requestCallback;
        }
        // The replaced callback is notified after the lock is released.
        if (requestCallback2 != null) {
            requestCallback2.onRequestReplaced(j2);
        }
        synchronized (obj) {
            TimeoutRunnable timeoutRunnable = this.timeoutTask;
            if (timeoutRunnable != null) {
                this.handler.removeCallbacks(timeoutRunnable);
            }
            // Any earlier timeout is removed first, so only the newest request's timeout stays
            // posted, to run after timeoutMillis.
            TimeoutRunnable timeoutRunnable2 = new TimeoutRunnable(1, this);
            this.timeoutTask = timeoutRunnable2;
            this.handler.postDelayed(timeoutRunnable2, this.timeoutMillis);
        }
    }

    public final void completeRequest(int i, long j, RequestError requestError) {
        synchronized (LOCK) {
            long j2 = this.requestId;
            // A completion for any id other than the current one is ignored; for example, a late
            // reply for request 4 after request 5 was set does nothing.
            if (j2 != -1 && j2 == j) {
                finish(i, requestError, String.format(Locale.ROOT, "request %d completed", Long.valueOf(j)));
            }
        }
    }

    public final boolean isPending() {
        boolean z;
        synchronized (LOCK) {
            z = this.requestId != -1;
        }
        return z;
    }

    public final boolean isRequestActive(long j) {
        boolean z;
        synchronized (LOCK) {
            long j2 = this.requestId;
            z = false;
            if (j2 != -1 && j2 == j) {
                z = true;
            }
        }
        return z;
    }

    public final void finish(int i, RequestError requestError, String str) {
        LOGGER.debug(str);
        synchronized (LOCK) {
            RequestCallback requestCallback = this.callback;
            if (requestCallback != null) {
                // The callback receives the id being finished, read before it is reset below.
                requestCallback.onRequestCompleted(i, this.requestId, requestError);
            }
            this.requestId = -1L;
            this.callback = null;
            // Locking the same object again re-enters without blocking, since Java monitors are
            // reentrant.
            synchronized (LOCK) {
                TimeoutRunnable timeoutRunnable = this.timeoutTask;
                if (timeoutRunnable != null) {
                    this.handler.removeCallbacks(timeoutRunnable);
                    this.timeoutTask = null;
                }
            }
        }
    }

    public final boolean clear(int i) {
        synchronized (LOCK) {
            long j = this.requestId;
            if (j != -1) {
                // Returns true only when a request was pending, and that request's callback gets a
                // null error.
                finish(i, null, String.format(Locale.ROOT, "clearing request %d", Long.valueOf(j)));
                return true;
            }
            return false;
        }
    }
}
