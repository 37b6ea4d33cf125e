/*
 * Wraps a cast player and an event type as a ListenerSet event, so a listener set can apply one of
 * two static CastPlayer methods to each Player.Listener it holds.
 */
package unnamed;

import androidx.media3.cast.CastPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class CastListenerEvent implements ListenerSet.Event {
  public final int eventType;
  public final CastPlayer player;

  public CastListenerEvent(
      CastPlayer player, int eventType) {
    this.eventType = eventType;
    this.player = player;
  }

  @Override
  public void invoke(Object listener) {
    int eventType = this.eventType;
    CastPlayer player = this.player;
    // Type 0 goes to CastPlayer.d; every other value, including negatives, goes to CastPlayer.n.
    switch (eventType) {
      case 0:
        CastPlayer.d(
            player, (Player.Listener) listener);
        break;
      default:
        CastPlayer.n(
            player, (Player.Listener) listener);
        break;
    }
  }
}
