/*
 * A Runnable that performs one of three jobs, fixed by the constructor used. Each constructor
 * records the job in kind and gives payload and target a meaning of its own. Kind 0 applies a Cast
 * device status to the client and fires the listener callbacks. Kind 1 runs calls on an
 * openinstall object and offers exactly one resulting event to a queue. Kind 2 hands the next
 * queued post to an EventBus. run reads kind once and does only the matching branch.
 */
package unnamed;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;

import java.util.concurrent.LinkedBlockingQueue;
import org.greenrobot.eventbus.EventBus;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public DispatchTask2(CastCallbacks callbacks, zzab status) {
        this.kind = 0;
        this.target = callbacks;
        this.payload = status;
    }

    public DispatchTask2(io.openinstall.sdk.fm source, LinkedBlockingQueue queue) {
        this.kind = 1;
        this.payload = source;
        this.target = queue;
    }

    public DispatchTask2(EventBus eventHub) {
        this.kind = 2;
        this.payload = eventHub;
        // This kind builds its own queue of capacity 4, which run then polls.
        this.target = new PostQueue(4);
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                CastCallbacks callbacks = (CastCallbacks) target;
                zzab status = (zzab) payload;
                CastClient client = callbacks.client;
                CastLog logger = CastClient.LOG;
                ApplicationMetadata applicationMetadata = status.d;
                // A metadata change updates the client first and then notifies the listener, if
                // one is set.
                boolean sameMetadata = ObjectUtils.areEqual(applicationMetadata, client.metadata);
                CastApi.StatusListener listener = client.listener;
                if (!sameMetadata) {
                    client.metadata = applicationMetadata;
                    if (listener != null) {
                        listener.onMetadataChanged(applicationMetadata);
                    }
                }
                double volume = status.a;
                // A NaN volume is ignored, and differences within 1e-07 count as no change. For
                // example, 0.5 against 0.50000001 leaves the stored volume as it is.
                boolean volumeChanged = !Double.isNaN(volume) && Math.abs(volume - client.volume) > 1e-07;
                if (volumeChanged) {
                    client.volume = volume;
                }
                boolean muted = status.b;
                if (muted != client.muted) {
                    client.muted = muted;
                    // A mute toggle is reported through the same volume callback.
                    volumeChanged = true;
                }
                logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(volumeChanged), Boolean.valueOf(client.firstDeviceStatusUpdate));
                // On the first status, each of the three callbacks fires even when nothing
                // changed. The flag is cleared only at the end, so all three callbacks see it.
                if (listener != null && (volumeChanged || client.firstDeviceStatusUpdate)) {
                    listener.onVolumeChanged();
                }
                Double.isNaN(status.g);
                int activeInput = status.c;
                boolean inputChanged = activeInput != client.activeInputState;
                if (inputChanged) {
                    client.activeInputState = activeInput;
                }
                logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(inputChanged), Boolean.valueOf(client.firstDeviceStatusUpdate));
                if (listener != null && (inputChanged || client.firstDeviceStatusUpdate)) {
                    listener.onActiveInputChanged(client.activeInputState);
                }
                int standby = status.e;
                boolean standbyChanged = standby != client.standbyState;
                if (standbyChanged) {
                    client.standbyState = standby;
                }
                logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), Boolean.valueOf(client.firstDeviceStatusUpdate));
                if (listener != null && (standbyChanged || client.firstDeviceStatusUpdate)) {
                    listener.onStandbyChanged(client.standbyState);
                }
                zzav extra = status.f;
                // The extra status is stored without firing any callback.
                if (!ObjectUtils.areEqual(client.extraStatus, extra)) {
                    client.extraStatus = extra;
                }
                client.firstDeviceStatusUpdate = false;
                return;
            case 1:
                io.openinstall.sdk.fm source = (io.openinstall.sdk.fm) payload;
                LinkedBlockingQueue queue = (LinkedBlockingQueue) target;
                io.openinstall.sdk.dt result = io.openinstall.sdk.fm.a(source, io.openinstall.sdk.fm.a(source).b(true));
                io.openinstall.sdk.fm.b(source).a(false);
                io.openinstall.sdk.eq event = null;
                // One of three events is built. The first applies when the check on c(source)
                // holds and there is no result. The second carries result.b() when result.c(2)
                // holds. Otherwise an event carrying result.a() is offered when result.c(1) holds,
                // or one carrying null.
                if (io.openinstall.sdk.fm.c(source).a() && result == null) {
                    event = new io.openinstall.sdk.eq("pbR", "jgkf", String.valueOf(false));
                } else if (result == null || !result.c(2)) {
                    if (result != null && result.c(1)) {
                        queue.offer(new io.openinstall.sdk.eq("pbT", "aviw", result.a()));
                        return;
                    }
                    event = new io.openinstall.sdk.eq("pbT", "aviw", null);
                } else {
                    event = new io.openinstall.sdk.eq("pbH", "pwcf", result.b());
                }
                queue.offer(event);
                return;
            default:
                // Each run delivers at most one post; when none is pending it throws
                // IllegalStateException.
                QueuedPost post = ((PostQueue) target).poll();
                if (post != null) {
                    ((EventBus) payload).deliver(post);
                    return;
                }
                throw new IllegalStateException("No pending post available");
        }
    }
}
