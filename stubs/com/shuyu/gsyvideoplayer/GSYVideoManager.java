// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which no registry here serves: only what the app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Holds the one media player that the player views share, and tells the view that owns it
 * (listener) what the player does.
 */
public class GSYVideoManager {
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private IPlayerManager playerManager;
    private IPlayerInitSuccessListener playerInitSuccessListener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = instance().listener();
        instance().setListener(null);
        if (current != null) {
            current.onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    public static boolean isFullState(Activity activity) {
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        return content != null && content.findViewById(FULLSCREEN_ID) != null;
    }

    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = content != null ? content.findViewById(FULLSCREEN_ID) : null;
        if (full == null) {
            return false;
        }
        // When no last listener is held, the full-screen view itself is told to go back, and the
        // navigation keys are left as they are. GSYVideoPlayer hides the navigation keys at this
        // point and tells only the last listener.
        GSYMediaPlayerListener back = instance().lastListener();
        if (back == null && full instanceof GSYMediaPlayerListener) {
            back = (GSYMediaPlayerListener) full;
        }
        if (back != null) {
            back.onBackFullscreen();
        }
        return true;
    }

    public GSYMediaPlayerListener listener() {
        return listener != null ? listener.get() : null;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener != null ? new WeakReference<>(listener) : null;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener != null ? lastListener.get() : null;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener != null ? new WeakReference<>(lastListener) : null;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    public IPlayerManager getPlayer() {
        return playerManager;
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener playerInitSuccessListener) {
        this.playerInitSuccessListener = playerInitSuccessListener;
    }

    /**
     * Here the player is built and prepared on the calling thread, and only prepared, completion,
     * error and info events reach the listener. GSYVideoPlayer does this work on its own worker
     * thread and also passes on buffering, seek-complete and video-size events.
     */
    public void prepare(Context context, GSYModel model) {
        releasePlayer();
        playerManager = PlayerFactory.getPlayManager();
        playerManager.initVideoPlayer(context, model, CacheFactory.getCacheManager());
        playerManager.setNeedMute(needMute);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (listener() != null) {
                listener().onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener() != null) {
                listener().onAutoCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (listener() != null) {
                listener().onError(what, extra);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (listener() != null) {
                listener().onInfo(what, extra);
            }
        });
        if (playerInitSuccessListener != null) {
            playerInitSuccessListener.onPlayerInitSuccess(mediaPlayer, model);
        }
        mediaPlayer.prepareAsync();
    }

    public void releaseMediaPlayer() {
        releasePlayer();
        playTag = "";
        playPosition = -22;
    }

    private void releasePlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    private IMediaPlayer mediaPlayer() {
        return playerManager != null ? playerManager.getMediaPlayer() : null;
    }

    public void start() {
        if (mediaPlayer() != null) {
            mediaPlayer().start();
        }
    }

    public void pause() {
        if (mediaPlayer() != null) {
            mediaPlayer().pause();
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer() != null) {
            mediaPlayer().seekTo(position);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer() != null ? mediaPlayer().getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer() != null ? mediaPlayer().getDuration() : 0;
    }

    public int getCurrentVideoWidth() {
        return mediaPlayer() != null ? mediaPlayer().getVideoWidth() : 0;
    }

    public int getCurrentVideoHeight() {
        return mediaPlayer() != null ? mediaPlayer().getVideoHeight() : 0;
    }
}
