/*
 * Bundles three untyped arguments with an integer selector so that one Runnable class can carry
 * several different deferred calls. The caller must pair the selector with arguments of the
 * matching types, because run casts them without checking. Type 0 hands a task result to a runner
 * with a callback. Type 1 forwards a surface-prepared event to a wrapped camera session callback.
 * Every other value calls an audio event dispatcher with a format and a decoder reuse evaluation.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

// Runs one of several deferred callbacks, selected by type.
public final class CallbackDispatcher2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the case in run; only 0 and 1 are named, so any other value, for example 7, falls to
     * the audio branch.
     */
    public final int type;

    public CallbackDispatcher2(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // For type 0, first is the runner, second the callback and third the result; a
                // wrong object in any slot throws ClassCastException here.
                TaskRunner runner = (TaskRunner) this.first;
                Repository.Callback2 callback2 = (Repository.Callback2) this.second;
                runner.deliver((TaskResult) this.third, callback2);
                return;
            case 1:
                CaptureSessionCompat.SessionConfigCallback sessionConfigCallback = (CaptureSessionCompat.SessionConfigCallback) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                Surface surface = (Surface) this.third;
                SessionCallbackCompat.onSurfacePrepared(sessionConfigCallback.wrappedCallback, cameraCaptureSession, surface);
                return;
            default:
                // The default branch also catches unexpected selector values, so a bad type still
                // casts the arguments as audio objects rather than being ignored.
                AudioRendererEventListener.EventDispatcher.j((AudioRendererEventListener.EventDispatcher) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
        }
    }
}
