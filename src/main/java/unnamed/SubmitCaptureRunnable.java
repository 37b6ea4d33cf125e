/*
 * Stores one capture-callback event so it can be delivered later. run passes the stored session,
 * request, surface and long value to CaptureCallbackCompat.dispatch, together with the callback
 * held by the Forwarder.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class SubmitCaptureRunnable implements Runnable {
    public final CaptureSessionCallbacks.Forwarder listener;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final Surface surface;
    /**
     * Passed through to dispatch unchanged.
     */
    public final long timestamp;

    public SubmitCaptureRunnable(CaptureSessionCallbacks.Forwarder listener, CameraCaptureSession captureSession, CaptureRequest captureRequest, Surface surface, long ts) {
        this.listener = listener;
        this.session = captureSession;
        this.request = captureRequest;
        this.surface = surface;
        this.timestamp = ts;
    }

    @Override
    public final void run() {
        CaptureSessionCallbacks.Forwarder forwarder = this.listener;
        // The Forwarder's callback field is read when run executes, not when the runnable is
        // built.
        CaptureCallbackCompat.dispatch(forwarder.callback, this.session, this.request, this.surface, this.timestamp);
    }
}
