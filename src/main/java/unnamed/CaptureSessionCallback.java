/*
 * Repeats a camera capture after every completed one. Each onCaptureCompleted builds a capture
 * config from the controller's stored settings and issues it again through the controller. It
 * holds the controller's sessionLock so the settings cannot change while they are read.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Collections;

public final class CaptureSessionCallback extends CameraCaptureSession.CaptureCallback {
    public final CameraSessionController captureSession;

    public CaptureSessionCallback(CameraSessionController captureSession) {
        this.captureSession = captureSession;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest captureRequest, TotalCaptureResult captureResult) {
        synchronized (this.captureSession.sessionLock) {
            SessionSettings sessionConfig = this.captureSession.sessionConfig;
            // With no stored settings the chain of repeated captures stops here.
            if (sessionConfig == null) {
                return;
            }
            CaptureRequestConfig captureConfig = sessionConfig.captureConfig;
            CameraLog.debug("CaptureSession");
            // fails with a NullPointerException when the adapter is missing
            this.captureSession.configAdapter.getClass();
            // The request is wrapped as a one-element list, so exactly one capture is issued per
            // completion.
            this.captureSession.issueCaptureRequests(Collections.singletonList(CaptureConfigs.from(captureConfig)));
        }
    }
}
