// Stand-in for GSYVideoPlayer's ExoMediaSourceInterceptListener (tv.danmaku.ijk.media.exo2), which no registry here serves: only what the app calls.
package tv.danmaku.ijk.media.exo2;

public interface ExoMediaSourceInterceptListener {
}
