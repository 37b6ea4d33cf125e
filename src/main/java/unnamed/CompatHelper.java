/*
 * Static one-line wrappers over platform calls: MediaFormat reads with fixed fallbacks, a
 * WindowInsets builder setter, and turning on TLS session tickets for an SSLSocket. A missing key
 * gives 0 from getIntegerByKey, -1 for height and channel count, and Long.MAX_VALUE for the
 * subsample offset.
 */
package unnamed;

import android.graphics.Insets;
import android.media.MediaFormat;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public final class CompatHelper {
    /**
     * The two-argument MediaFormat getters, the gesture-insets setter and SSLSockets all need API
     * level 29 or later.
     */
    public static int getIntegerByKey(MediaFormat format, String key) {
        return format.getInteger(key, 0);
    }
    public static int getHeight(MediaFormat format) {
        return format.getInteger("height", -1);
    }
    public static int getChannelCount(MediaFormat format) {
        return format.getInteger("channel-count", -1);
    }
    public static long getSubsampleOffsetUs(MediaFormat format) {
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }
    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
