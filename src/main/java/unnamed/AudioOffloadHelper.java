/*
 * Static hooks that accept an audio offload listener and a flag, but whose bodies do nothing, so
 * calling them has no effect.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

public final class AudioOffloadHelper {
     public static void notifyOffloadedPlayback(ExoPlayer.AudioOffloadListener listener, boolean offloadedPlayback) {}

     public static void notifySleepingForOffload(ExoPlayer.AudioOffloadListener listener, boolean sleepingForOffload) {}
}
