/*
 * Future callback that runs when a session finishes releasing. It removes that session from the
 * controller's released set, then closes the camera device once the controller's state and session
 * bookkeeping allow it.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraCloseListener implements Callback2 {
    public final CameraDeviceController owner;
    public final SessionHandle callback;

    @Override
    public final void onSuccess(Object obj) {
        this.owner.releasedSessions.remove(this.callback);
        // 会话释放完成后，若相机处于关闭或释放状态则关闭设备
        int state = EnumOrdinals.ordinal(this.owner.state);
        // State ordinals 4 and 6 qualify, and 5 qualifies only with a non-zero deviceError. In
        // each case every session close must also be complete.
        if ((state == 4 || (state != 5 ? state == 6 : this.owner.deviceError != 0)) && this.owner.isSessionCloseComplete()) {
            CameraDevice device = this.owner.cameraDevice;
            if (device != null) {
                CameraApiCompat.closeDevice(device);
                // The field is cleared after closing, so a later listener finds null and skips the
                // close.
                this.owner.cameraDevice = null;
            }
        }
    }

    public CameraCloseListener(CameraDeviceController owner, SessionHandle callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Failures are ignored, so the session stays in releasedSessions.
     */
    @Override
    public final void onFailure(Throwable th) {
    }
}
