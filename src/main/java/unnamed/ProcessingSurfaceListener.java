/*
 * Result callback for a Surface. On success it sets the surface as output 1 of the holder's sink
 * while holding the holder's lock; on failure it only logs a warning.
 */
package unnamed;

import android.view.Surface;

public final class ProcessingSurfaceListener implements ResultCallback {
    public final ProcessingSurfaceHolder processor;

    public ProcessingSurfaceListener(ProcessingSurfaceHolder holder) {
        this.processor = holder;
    }

    @Override
    public final void onSuccess(Object obj) {
        Surface surface = (Surface) obj;
        synchronized (this.processor.lock) {
            this.processor.outputSink.setOutput(1, surface);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        CameraLog.warn("ProcessingSurfaceTextur");
    }
}
