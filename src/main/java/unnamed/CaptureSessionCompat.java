/*
 * Static helper that forwards a surface-prepared event for a capture session straight to the given
 * state callback.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class CaptureSessionCompat {
   public static void notifySurfacePrepared(CameraCaptureSession.StateCallback stateCallback, CameraCaptureSession cameraCaptureSession, Surface surface) {
      stateCallback.onSurfacePrepared(cameraCaptureSession, surface);
   }
}
