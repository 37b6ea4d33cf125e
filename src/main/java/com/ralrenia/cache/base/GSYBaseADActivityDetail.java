/*
 * Runs a movie player and an ad player laid over it on one page, with the ads coming from
 * AppCache's long-video ads loaded in onCreate. The subclass supplies both players, their option
 * builders and a skip button. initVideoBuilderMode wires them, and it must run before any player
 * callback, since onPrepared and showFull use the OrientationUtils it makes. isADStarted decides
 * which player onPause stops, and pausedPlayer carries that player to onResume. The ad ends
 * through the skip button, completion or an error, and each of these brings the movie back.
 */
package com.ralrenia.cache.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.ralrenia.cache.dc.LongAdData;
import com.ralrenia.cache.dc.LongAdDataItem;
import com.ralrenia.cache.ui.widget.GSYADVideoPlayer;
import com.ralrenia.cache.ui.widget.SmartPickVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCache;

/**
 * Base of the pages that play a movie with an ad player laid over it. The page is the movie
 * player's callback; an ad (from the cached long-video ads) pauses the movie, and when the ad ends
 * or is skipped the movie goes on where it stopped.
 */
public abstract class GSYBaseADActivityDetail<T extends GSYBaseVideoPlayer, A extends GSYADVideoPlayer> extends BaseActivity implements VideoAllCallBack {

    /**
     * isPlay turns true once the movie prepares and gates the release in onDestroy. isPause is
     * true between onPause and onResume, and isADStarted runs from startAdPlay to finishAd.
     */
    protected boolean isPlay;
    protected boolean isPause;
    protected boolean isADStarted;
    protected OrientationUtils orientationUtils;
    /**
     * Filled once in onCreate. This class only checks whether the list is empty, which is what
     * isNeedAdOnStart reports.
     */
    protected List<LongAdDataItem> adList = new ArrayList<>();
    /**
     * The player onPause stopped; onResume resumes it and clears it, and null means there is
     * nothing to resume.
     */
    private GSYVideoView pausedPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no ads are cached, the list stays empty and isNeedAdOnStart is false.
        LongAdData longAd = AppCache.INSTANCE.getLongAd();
        if (longAd != null) {
            adList.addAll(longAd);
        }
    }

    public abstract T getGSYVideoPlayer();

    public abstract A getGSYADVideoPlayer();

    /**
     * Sets up the movie player (source, cover, seek position).
     */
    public abstract void getGSYVideoOptionBuilder();

    public abstract GSYVideoOptionBuilder getGSYADVideoOptionBuilder();

    public abstract View getJumpAdBtn();

    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();

    public boolean isNeedAdOnStart() {
        return !adList.isEmpty();
    }

    /**
     * The old listener is released before a new OrientationUtils replaces it, so calling this
     * again leaves no second listener. Rotation stays off until onPrepared.
     */
    public void initVideo() {
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        getGSYVideoPlayer().getFullscreenButton().setOnClickListener(v -> {
            showFull();
            clickForFullScreen();
        });
    }

    /**
     * The page itself is the movie's callback, and PlayerCallback is the ad's. The ad player stays
     * visible only when an ad is already running.
     */
    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder();
        getGSYVideoPlayer().setVideoAllCallBack(this);
        A adPlayer = getGSYADVideoPlayer();
        getGSYADVideoOptionBuilder().setVideoAllCallBack(new PlayerCallback()).build(adPlayer);
        if (!isADStarted) {
            adPlayer.setVisibility(View.GONE);
        }
        getJumpAdBtn().setOnClickListener(v -> finishAd());
    }

    public void showFull() {
        orientationUtils.resolveByClick();
        getGSYVideoPlayer().startWindowFullscreen(this, true, true);
    }

    /**
     * Pauses the movie where it is and plays the ad over it.
     */
    public void startAdPlay() {
        isADStarted = true;
        // The movie stops where it is, and finishAd later resumes it from there.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        A adPlayer = getGSYADVideoPlayer();
        adPlayer.setVisibility(View.VISIBLE);
        adPlayer.bringToFront();
        adPlayer.startPlayLogic();
    }

    private void finishAd() {
        isADStarted = false;
        A adPlayer = getGSYADVideoPlayer();
        adPlayer.release();
        adPlayer.setVisibility(View.GONE);
        T player = getGSYVideoPlayer();
        // A SmartPickVideo restarts through its own restartPlay; any other player resumes without
        // seeking.
        if (player instanceof SmartPickVideo) {
            ((SmartPickVideo) player).restartPlay();
        } else {
            player.getCurrentPlayer().onVideoResume(false);
        }
    }

    /**
     * The ad player's callback: the movie goes on when the ad ends or fails.
     */
    public class PlayerCallback extends GSYSampleCallBack {
        @Override
        public void onAutoComplete(String url, Object... objects) {
            finishAd();
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            finishAd();
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Rotation follows the subclass's setting only once the movie is prepared.
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
        isPlay = true;
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // Leaving window full screen uses up the back press, so the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Only a player that was playing is paused here, so onResume never starts one the page paused
     * on purpose (for example a movie the user may not watch yet).
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoView current = isADStarted ? getGSYADVideoPlayer().getCurrentPlayer() : getGSYVideoPlayer().getCurrentPlayer();
        int state = current.getCurrentState();
        // Only a playing or preparing player is stopped and remembered; a paused or finished one
        // is left alone.
        if (state == GSYVideoView.CURRENT_STATE_PLAYING || state == GSYVideoView.CURRENT_STATE_PREPAREING) {
            current.onVideoPause();
            pausedPlayer = current;
        }
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pausedPlayer != null) {
            pausedPlayer.onVideoResume(false);
            pausedPlayer = null;
        }
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        isPause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The movie is released only if it ever prepared, while all ad players are released in
        // every case.
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        GSYADVideoPlayer.releaseAllAdVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes are passed on only while the movie is prepared and the page is not paused.
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
