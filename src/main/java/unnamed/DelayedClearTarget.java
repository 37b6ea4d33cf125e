/*
 * Load target that clears itself once its request completes. onResourceReady posts the target to a
 * shared main-looper handler, and handling that message asks the LoadManager to clear it. The
 * clear therefore runs on the main thread after the ready callback has returned.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DelayedClearTarget<Z> extends BaseLoadTarget<Z> {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            // Only message code 1, the code onResourceReady sends, is handled here.
            if (message.what != 1) {
                return false;
            }
            DelayedClearTarget target = (DelayedClearTarget) message.obj;
            target.request.clear(target);
            return true;
        }
    });
    public final LoadManager request;

    public DelayedClearTarget(LoadManager loadManager) {
        super(0);
        this.request = loadManager;
    }

    @Override
    public final void onResourceReady(Object obj) {
        LoadRequest request = this.activeRequest;
        // A request that is missing or not yet complete leaves the target in place.
        if (request != null && request.isComplete()) {
            mainHandler.obtainMessage(1, this).sendToTarget();
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
