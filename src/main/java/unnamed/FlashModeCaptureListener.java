/*
 * Completes a pending torch wait once a capture request carries the flash mode the tracker
 * expects.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class FlashModeCaptureListener implements Dispatcher.ResultListener {
    public final TorchStateTracker owner;

    public FlashModeCaptureListener(TorchStateTracker tracker) {
        this.owner = tracker;
    }

    @Override // unnamed.Dispatcher.ResultListener
    public final boolean onCaptureResult(TotalCaptureResult result) {
        TorchStateTracker tracker = this.owner;
        if (tracker.pendingCompleter != null) {
            Integer num = result.getRequest().get(CaptureRequest.FLASH_MODE);
            // A flash mode of 2 counts as on and anything else as off, including a missing mode,
            // so both on and off targets can be matched.
            if ((num != null && num.intValue() == 2) == tracker.targetTorchState) {
                tracker.pendingCompleter.set(null);
                // Cleared so that later results cannot complete the same wait again.
                tracker.pendingCompleter = null;
            }
        }
        // Returns false on every result, whether or not it completed the wait.
        return false;
    }
}
