/*
 * Holds an event type and two untyped values, and serves two unrelated callers. As a
 * ListenerSet.Event, invoke passes both stored values and the listener to a static
 * DefaultAnalyticsCollector method picked by eventType. As a Repository.Task, execute reads the
 * same two values as an executor and a zoom source and queues work on that executor.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.List;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in AnalyticsEventRouter.java: media3 analytics ListenerSet events and a CameraX
// zoom task.
final class AnalyticsEventRouterLibraryParts implements Repository.Task, ListenerSet.Event {
    /**
     * Only invoke reads this: 1, 2 and 3 each have their own branch, and any other value, 0
     * included, takes the VideoSize branch.
     */
    public final int eventType;
    public final Object primary;
    public final Object secondary;

    AnalyticsEventRouterLibraryParts(Object primary, int eventType, Object secondary) {
        this.eventType = eventType;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 1:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.primary, (PlaybackParameters) this.secondary, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.K((AnalyticsListener.EventTime) this.primary, (Player.Commands) this.secondary, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.primary, (List) this.secondary, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.n((AnalyticsListener.EventTime) this.primary, (VideoSize) this.secondary, (AnalyticsListener) obj);
        }
    }

    /**
     * Only this path reads primary as a CallbackExecutor and secondary as a ScaleSource, while
     * invoke casts them as event time and payload, so the constructor arguments must match the one
     * path that will be used.
     */
    @Override
    public final Object execute(Repository.Callback2 callback) {
        CallbackExecutor executor = (CallbackExecutor) primary;
        ScaleSource scaleSource = (ScaleSource) secondary;
        // getClass() throws a NullPointerException when executor is null, before anything is
        // queued.
        executor.getClass();
        executor.executor.execute(new CallbackDispatcher2(executor, callback, scaleSource, 0));
        // The returned string only names the operation; the zoom work itself runs later on the
        // executor.
        return "setLinearZoom";
    }

}
