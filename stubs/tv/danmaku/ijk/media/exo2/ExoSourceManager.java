// Stand-in for GSYVideoPlayer's ExoSourceManager (tv.danmaku.ijk.media.exo2), which no registry here serves: only what the app calls.
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {
    private static boolean skipSSLChain;
    private static ExoMediaSourceInterceptListener exoMediaSourceInterceptListener;

    public static void setSkipSSLChain(boolean skipSSLChain) {
        ExoSourceManager.skipSSLChain = skipSSLChain;
    }

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener listener) {
        exoMediaSourceInterceptListener = listener;
    }
}
