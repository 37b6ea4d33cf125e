/*
 * Tells a player's listeners its state changed: all status listeners first, then all ad-break
 * listeners.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AdBreakNotifier implements ListenerNotifier {

  public final VideoPlayer mediaClient;

  @Override
  public final void notifyListeners() {
    VideoPlayer player = mediaClient;
    // Both lists are iterated as CopyOnWriteArrayList snapshots, so a listener removed during a
    // callback still gets this round.
    for (VideoPlayer.StatusListener listener : (CopyOnWriteArrayList<VideoPlayer.StatusListener>) player.statusListeners) {
      listener.onStatusUpdated();
    }
    for (VideoPlayer.AdBreakListener adBreakListener : (CopyOnWriteArrayList<VideoPlayer.AdBreakListener>) player.adBreakListeners) {
      adBreakListener.onAdBreakStatusUpdated();
    }
  }

  public AdBreakNotifier(VideoPlayer mediaClient) {
    this.mediaClient = mediaClient;
  }
}
