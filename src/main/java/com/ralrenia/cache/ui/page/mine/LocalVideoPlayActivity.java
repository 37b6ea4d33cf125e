/*
 * Plays a local video file full screen in a looping GSY player, started through instance with the
 * file path, title, cover and rotation flag as intent extras. OrientationUtils is created disabled
 * and is only enabled once the player reports it is prepared. isPlay and isPause record playback
 * and lifecycle state; they decide when configuration changes reach the player and whether it is
 * released on destroy. Back, fullscreen and lock actions forward to private handlers that adjust
 * orientation or close the screen.
 */
package com.ralrenia.cache.ui.page.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.ralrenia.cache.base.PlayerBaseActivity;
import com.ralrenia.cache.player.CoverPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import f4bzgksh10.onci.q6l5agx.R;
import java.io.File;

import unnamed.ClickDispatcher;
import unnamed.EventDispatcher;
import unnamed.ViewActionListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class LocalVideoPlayActivity extends PlayerBaseActivity {
    /**
     * Set in onPause and cleared in onResume. While it is set, configuration changes are not
     * forwarded to the player.
     */
    private boolean isPause;
    /**
     * Becomes true only in onPrepared. It gates configuration forwarding and the player release in
     * onDestroy.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private CoverPlayer videoPlayer;




    /**
     * Hides the status and navigation bars and lays the content out full screen.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fullScreen(true);
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
        bar.init();
    }

    // Static entry points used by the shared click listener classes.
    public static void onBackClick(LocalVideoPlayActivity activity, View view) {
        activity.closeActivity(view);
    }

    public static void onFullscreenClick(LocalVideoPlayActivity activity, View view) {
        activity.enterFullscreen(view);
    }

    public static void onLockClick(LocalVideoPlayActivity activity, View view, boolean z) {
        activity.applyLockState(view, z);
    }

    /**
     * Puts the path, title, cover and needRotate extras that onCreate reads, then starts this
     * activity from the given one.
     */
    public static void instance(String str, String str2, String str3, boolean z, Activity activity) {
        Intent intent = new Intent(activity, LocalVideoPlayActivity.class);
        intent.putExtra("path", str);
        intent.putExtra("title", str2);
        intent.putExtra("cover", str3);
        intent.putExtra("needRotate", z);
        activity.startActivity(intent);
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * While the player is locked, automatic orientation is disabled. Unlocking enables it again.
     */
    private void applyLockState(View view, boolean z) {
        OrientationUtils orientationUtils2 = this.orientationUtils;
        if (orientationUtils2 != null) {
            orientationUtils2.setEnable(!z);
        }
    }

    /**
     * Rotates through OrientationUtils and then opens the player's window fullscreen. Both fields
     * are set in onCreate, so this relies on onCreate having run.
     */
    private void enterFullscreen(View view) {
        this.orientationUtils.resolveByClick();
        this.videoPlayer.startWindowFullscreen(this, false, true);
    }

    /**
     * First returns the orientation to portrait. If the player was showing window fullscreen,
     * backFromWindowFull handles the back press; otherwise the activity finishes as usual.
     */
    @Override
    public void onBackPressed() {
        OrientationUtils orientationUtils2 = this.orientationUtils;
        if (orientationUtils2 != null) {
            orientationUtils2.backToProtVideo();
        }
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    /**
     * Configuration changes reach the player only after it is prepared and while the activity is
     * not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.isPlay && !this.isPause) {
            this.videoPlayer.onConfigurationChanged(this, configuration, this.orientationUtils, true, true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView((int) R.layout.activity_local_play);
        initImmersionBar();
        this.videoPlayer = (CoverPlayer) findViewById(R.id.video_player);
        // The fullscreen button is hidden here, although a click listener is still attached to it
        // later in onCreate.
        this.videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        String stringExtra = getIntent().getStringExtra("path");
        String stringExtra2 = getIntent().getStringExtra("title");
        getIntent().getStringExtra("cover");
        boolean booleanExtra = getIntent().getBooleanExtra("needRotate", false);
        // Sensor rotation stays disabled until onPrepared enables it. When needRotate is true,
        // resolveByClick rotates the screen right away.
        this.orientationUtils = new OrientationUtils(this, this.videoPlayer);
        this.videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.progress_bar_video_seek));
        this.orientationUtils.setEnable(false);
        if (booleanExtra) {
            this.orientationUtils.resolveByClick();
        }
        this.videoPlayer.getTitleTextView().setTextSize(14.0f);
        this.videoPlayer.getBackButton().setOnClickListener(new ViewActionListener(7, this));
        new GSYVideoOptionBuilder().setIsTouchWiget(true).setRotateViewAuto(true).setLooping(true).setAutoFullWithSize(true).setShowFullAnimation(false).setUrl("file://" + stringExtra).setCachePath(new File(stringExtra)).setCacheWithPlay(false).setVideoTitle(stringExtra2).setSeekRatio(20.0f).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public final void onPrepared(String str, Object... objArr) {
                // Once the video is prepared, orientation follows the device and isPlay allows
                // configuration forwarding and release.
                LocalVideoPlayActivity.this.orientationUtils.setEnable(true);
                LocalVideoPlayActivity.this.isPlay = true;
            }

            @Override
            public final void onQuitFullscreen(String str, Object... objArr) {
                if (LocalVideoPlayActivity.this.orientationUtils != null) {
                    LocalVideoPlayActivity.this.orientationUtils.backToProtVideo();
                }
            }
        }).setLockClickListener((view, lock) -> this.orientationUtils.setEnable(!lock)).build(this.videoPlayer);
        this.videoPlayer.getFullscreenButton().setOnClickListener(new ClickDispatcher(1, this));
        this.videoPlayer.startPlayLogic();
    }

    /**
     * The current player is released only if it reached the prepared state. OrientationUtils
     * always has its listener released when present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.isPlay) {
            this.videoPlayer.getCurrentPlayer().release();
        }
        OrientationUtils orientationUtils2 = this.orientationUtils;
        if (orientationUtils2 != null) {
            orientationUtils2.releaseListener();
        }
    }

    /**
     * The video is paused before the superclass call, and the paused flag is set after it.
     * onResume mirrors this order.
     */
    @Override
    public void onPause() {
        this.videoPlayer.getCurrentPlayer().onVideoPause();
        OrientationUtils orientationUtils2 = this.orientationUtils;
        if (orientationUtils2 != null) {
            orientationUtils2.setIsPause(true);
        }
        super.onPause();
        this.isPause = true;
    }

    @Override
    public void onResume() {
        this.videoPlayer.getCurrentPlayer().onVideoResume(false);
        OrientationUtils orientationUtils2 = this.orientationUtils;
        if (orientationUtils2 != null) {
            orientationUtils2.setIsPause(false);
        }
        super.onResume();
        this.isPause = false;
    }
}
