/*
 * Reads optional MediaFormat keys with defaults for absent keys (pixel aspect ratio 1.0, bitrate
 * and sample rate -1) and passes a capture policy straight to AudioAttributes.Builder.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaFormat;

public final class MediaFormatUtil {
    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static void setAudioCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }
}
