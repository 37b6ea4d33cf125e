/*
 * Packages one playback-position event (event time, state, position and duration) so that a
 * ListenerSet can later deliver it to each AnalyticsListener, using one of two
 * DefaultAnalyticsCollector dispatch methods.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {

  public final int eventType;

  public final AnalyticsListener.EventTime eventTime;
  public final int state;
  public final long positionMs;
  public final long durationMs;

  public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int state, long positionMs, long durationMs, int eventType) {
    this.eventType = eventType;
    this.eventTime = eventTime;
    this.state = state;
    this.positionMs = positionMs;
    this.durationMs = durationMs;
  }

  /**
   * ListenerSet calls this once per registered listener; each listener is cast to
   * AnalyticsListener, so any other type throws ClassCastException.
   */
  @Override
  public final void invoke(Object listener) {
    // Only eventType 0 goes to m0; every other value, negatives included, falls through to Q.
    switch (eventType){
      case 0:
        DefaultAnalyticsCollector.m0(eventTime,state,positionMs,durationMs, (AnalyticsListener) listener);
        return;
      default:
        DefaultAnalyticsCollector.Q(eventTime,state,positionMs,durationMs, (AnalyticsListener) listener);
        return;
    }
  }
}
