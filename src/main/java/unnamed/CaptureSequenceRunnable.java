/*
 * Packages one capture-sequence-completed event as a Runnable: the constructor stores the session,
 * sequence id and frame number, and run passes them unchanged to the delegate of the given
 * callback wrapper, so delivery can happen later on whatever runs it.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSequenceRunnable implements Runnable {
    public final CameraCaptureSession session;
    public final CaptureCallbackWrappers.ExecutorCallback callback;
    public final int sequenceId;
    public final long frameNumber;

    public CaptureSequenceRunnable(CaptureCallbackWrappers.ExecutorCallback callback, CameraCaptureSession session, int sequenceId, long frameNumber) {
        this.callback = callback;
        this.session = session;
        this.sequenceId = sequenceId;
        this.frameNumber = frameNumber;
    }

    @Override
    public final void run() {
        this.callback.delegate.onCaptureSequenceCompleted(this.session, this.sequenceId, this.frameNumber);
    }
}
