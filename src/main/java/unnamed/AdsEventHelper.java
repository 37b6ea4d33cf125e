/*
 * Static hooks for four AdsLoader.EventListener events (ad load error, loader stopped, loading
 * started, playback state updated); every body is empty, so calling any of them has no effect.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public final class AdsEventHelper {
    public static void onAdLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException adLoadException, DataSpec dataSpec) {
    }

    public static void onAdLoaderStopped(AdsLoader.EventListener eventListener) {
    }

    public static void onAdLoadingStarted(AdsLoader.EventListener eventListener) {
    }

    public static void onAdPlaybackStateUpdated(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {
    }
}
