/*
 * Packs a target and three arguments into a Runnable so a call can run later, for example on an
 * executor. The kind chooses which call is made and how the untyped fields are cast. A kind paired
 * with the wrong objects only fails, with ClassCastException, when run.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.util.concurrent.Executor;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;

    public final Object target;

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DispatchRunnable2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.arg1;
        Object obj3 = this.arg2;
        Object obj4 = this.arg3;
        // Kind 0 asks the listener host to take a picture with the destination, executor and
        // callback. Kind 1 reports a save failure. Any other kind passes the dispatcher, listener,
        // load info and load data unchanged to the dispatcher's static method.
        switch (i) {
            case 0:
                ((ListenerHost) obj).takePicture((ListenerHost.SaveDestination) obj2, (Executor) obj3, (ListenerHost.SaveCallback) obj4);
                return;
            case 1: {
                ImageSaver imageSaver = (ImageSaver) obj;
                ImageSaver.SaveError saveError = (ImageSaver.SaveError) obj2;
                ListenerHost.SaverCallback saverCallback = (ListenerHost.SaverCallback) imageSaver.callback;
                // The error code is 1 for FILE_IO_FAILED and 0 for every other SaveError. The
                // message and cause come from the second and third arguments.
                ErrorEvent errorEvent = new ErrorEvent(saveError == ImageSaver.SaveError.FILE_IO_FAILED ? 1 : 0, (String) obj3, (Throwable) obj4);
                saverCallback.val$a.onError(errorEvent);
                return;
            }
            default:
                MediaSourceEventListener.EventDispatcher.c((MediaSourceEventListener.EventDispatcher) obj,
                        (MediaSourceEventListener) obj2, (LoadEventInfo) obj3, (MediaLoadData) obj4);
                return;
        }
    }
}
