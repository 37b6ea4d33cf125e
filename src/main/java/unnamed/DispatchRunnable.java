/*
 * Packs a deferred call into one Runnable type, where opcode selects the work and target plus
 * three untyped arguments are cast to whatever that work needs. Opcode 0 marks a camera use case
 * active in the controller's attach-state map and then refreshes the session. Opcode 1 drops a
 * pending capture session, releases it and its surface, and runs a follow-up once both releases
 * finish. Opcode 2 forwards a capture-progress event to a wrapped callback, and every other opcode
 * hands its arguments to a media event dispatcher's static method. Nothing runs until run is
 * called, so a caller decides the thread by choosing where to post it.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Takes the target first and the opcode last, which is a different order from the fields; arg1
     * to arg3 must match the types the chosen opcode casts them to.
     */
    public DispatchRunnable(Object target, Object arg1, Object arg2, Object arg3, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        Object owner = this.target;
        switch (opcode) {
            case 0:
                CameraController controller = (CameraController) owner;
                String useCaseId = (String) first;
                SessionSettings sessionSettings = (SessionSettings) second;
                UseCaseSettings useCaseSettings = (UseCaseSettings) third;
                controller.getClass();
                controller.debugLog("Use case " + useCaseId + " ACTIVE");
                AttachStateTracker tracker = controller.attachState;
                LinkedHashMap entries = tracker.entries;
                AttachStateTracker.Entry entry = (AttachStateTracker.Entry) entries.get(useCaseId);
                // Creates and stores the entry on the first activation of an id, so a later update
                // for the same id finds an existing entry instead of a missing one.
                if (entry == null) {
                    entry = new AttachStateTracker.Entry(sessionSettings, useCaseSettings);
                    entries.put(useCaseId, entry);
                }
                entry.active = true;
                tracker.updateEntry(useCaseId, sessionSettings, useCaseSettings);
                // The session is rebuilt only after the entry is marked active and updated, so the
                // new session already includes this use case.
                controller.updateSession();
                return;
            case 1:
                CameraController camera = (CameraController) owner;
                CaptureSessionHandle session = (CaptureSessionHandle) first;
                DeferredSurface surface = (DeferredSurface) second;
                Runnable runnable = (Runnable) third;
                // Removing the session from the pending set comes before releasing it, so it is no
                // longer treated as pending while it shuts down.
                camera.pendingSessions.remove(session);
                FutureResult releaseFuture = camera.releaseSession(session);
                surface.release();
                List futures = Arrays.asList(new FutureResult[]{releaseFuture, surface.getReleaseFuture()});
                // The listener runs the given runnable once the combined future over the session
                // release and the surface release completes, and both callbacks go to the executor
                // from AiSourceConfig.
                new FutureList(new ArrayList(futures), false, AiSourceConfig.getExecutor()).addListener(runnable, AiSourceConfig.getExecutor());
                return;
            case 2:
                CaptureCallbackAdapter.Forwarding forwarding = (CaptureCallbackAdapter.Forwarding) owner;
                forwarding.callback.onCaptureProgressed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureResult) third);
                return;
            // Opcode 3 and any unknown value take this branch and pass the listener, period id and
            // load data through unchanged.
            default:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) owner,
                        (MediaSourceEventListener) first, (MediaSource.MediaPeriodId) second, (MediaLoadData) third);
                return;
        }
    }
}
