/*
 * Both handlers ignore all their arguments, so channel errors and failed sends are dropped without
 * logging or rethrowing.
 */
package unnamed;

import androidx.media3.exoplayer.rtsp.RtspMessageChannel;

import java.util.List;

/** No-op error handlers for {@link RtspMessageChannel.MessageListener}. */
public final class RtspCallbacks {
  public static void onChannelError(RtspMessageChannel.MessageListener listener, Exception e) {}

  public static void onSendRtspMessageFailed(RtspMessageChannel.MessageListener listener, List message, Exception e) {}
}
