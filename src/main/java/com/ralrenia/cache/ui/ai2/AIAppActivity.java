/*
 * Sets a black window background before creation and restyles the toolbar for that dark
 * background. It also ties the shared GSYVideoManager player to the activity's resume, pause, back
 * and destroy events. Subclasses opt in to resuming playback by overriding isResumeVideo.
 */
package com.ralrenia.cache.ui.ai2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrenia.cache.base.AppActivity;

import f4bzgksh10.onci.q6l5agx.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Activity base for AI screens: black window and bars, white toolbar text, and playback handled
 * through GSYVideoManager across the lifecycle.
 */
public abstract class AIAppActivity extends AppActivity {

    @Override
    public void beforeOnCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    @Override
    public void initChildTitle() {
        // Transparent so the black window background shows through; the title, right text and back
        // icon are then tinted white to stay readable on it.
        getToolbar().setBackground(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = this.tvTitle;
        // The title and right views may be absent, so each is tinted only when present.
        if (tvTitle != null) {
            tvTitle.setTextColor(Color.WHITE);
        }
        TextView tvRight = getTvRight();
        if (tvRight != null) {
            tvRight.setTextColor(Color.WHITE);
        }
        View backView = findViewById(R.id.btnBack);
        // The tint is applied only when the back view is an ImageView; a missing view or one of
        // another type is left as it is.
        if (backView instanceof ImageView) {
            ((ImageView) backView).setColorFilter(Color.WHITE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the subclass opts in and the manager currently has a listener; with
        // the default false, playback stays paused after onPause.
        if (isResumeVideo() && GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onVideoResume(false);
        }
    }

    public boolean isResumeVideo() {
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }
    @Override
    public void onBackPressed() {
        // GSYVideoManager can consume the back press, for example to leave a playback state, before
        // the activity finishes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the manager's videos after the superclass teardown has run.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.black;
    }
}
