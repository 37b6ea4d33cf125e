/*
 * Defers one of four listener callbacks so that ListenerSet can deliver it to each listener in
 * turn. eventType picks the static method, and that method receives eventData, eventIndex and the
 * listener. Types 0 to 2 treat the data as AnalyticsListener.EventTime and the listener as
 * AnalyticsListener. Any other type treats them as SimpleBasePlayer.State and Player.Listener.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class PlayerEvent implements ListenerSet.Event {

    public final Object eventData;
    public final int eventType;
    public final int eventIndex;

    public PlayerEvent(int eventIndex, int eventType, Object eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
        this.eventIndex = eventIndex;
    }

    /**
     * ListenerSet calls this once per registered listener. If the data or listener does not match
     * what eventType assumes, the cast throws ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.G((AnalyticsListener.EventTime) this.eventData, this.eventIndex, (AnalyticsListener) listener);
                break;
            case 1:
                DefaultAnalyticsCollector.b0((AnalyticsListener.EventTime) this.eventData, this.eventIndex, (AnalyticsListener) listener);
                break;
            case 2:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.eventData, this.eventIndex, (AnalyticsListener) listener);
                break;
            default:
                SimpleBasePlayer.C((SimpleBasePlayer.State) this.eventData, this.eventIndex, (Player.Listener) listener);
                break;
        }
    }
}
