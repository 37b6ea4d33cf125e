/*
 * Reports support for a buffer-available callback; it always returns false and ignores both
 * arguments.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public final class MediaCodecAsyncSupport {
	public static boolean isBufferAvailableCallbackSupported(MediaCodecAdapter mediaCodecAdapter, MediaCodecAdapter.OnBufferAvailableListener onBufferAvailableListener) {
		return false;
	}
}
