/*
 * Static one-call wrappers around newer Android framework methods on window insets, exceptions,
 * notifications, media metrics and content info; each forwards its arguments unchanged.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowCompat {
    public static RoundedCorner roundedCorner(WindowInsets windowInsets) {
        // Corner position 1 is RoundedCorner.POSITION_TOP_RIGHT, and the result is null when the
        // display reports no rounded corner there.
        return windowInsets.getRoundedCorner(1);
    }

    public static String messageOf(ForegroundServiceStartNotAllowedException foregroundServiceStartNotAllowedException) {
        return foregroundServiceStartNotAllowedException.getMessage();
    }

    public static void applyDescription(Notification.BigPictureStyle $this, CharSequence description) {
        $this.setContentDescription(description);
    }

    public static void applyPlaybackType(PlaybackMetrics.Builder $this, int playbackType) {
        $this.setPlaybackType(playbackType);
    }

    /**
     * The duration is in milliseconds, as the framework setter's name states.
     */
    public static void applyNetworkTransferDuration(PlaybackMetrics.Builder $this, long durationMillis) {
        $this.setNetworkTransferDurationMillis(durationMillis);
    }

    public static void applyLinkUri(ContentInfo.Builder $this, Uri linkUri) {
        $this.setLinkUri(linkUri);
    }
}
