/*
 * Base activity for the AI screens that paints the window, status bar and navigation bar black and
 * restyles the toolbar as white on transparent. It also ties GSYVideoManager's shared player to
 * the activity lifecycle: playback pauses in onPause, resumes in onResume only when a subclass
 * opts in, all videos are released in onDestroy, and back first leaves full-screen video.
 */
package com.ralrenia.cache.ui.ai;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrenia.cache.base.AppActivity;

import f4bzgksh10.onci.q6l5agx.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class AIAppActivity extends AppActivity {
    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.black;
    }

    @Override
    public void beforeOnCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // A black window background fills any area the layout leaves uncovered, so it matches the
        // black bars.
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    @Override
    public void initChildTitle() {
        getToolbar().setBackground(new ColorDrawable(Color.TRANSPARENT));
        if (tvTitle != null) {
            tvTitle.setTextColor(Color.WHITE);
        }
        TextView tvRight = getTvRight();
        if (tvRight != null) {
            tvRight.setTextColor(Color.WHITE);
        }
        View btnBack = findViewById(R.id.btnBack);
        // The instanceof test also covers a layout without btnBack, since findViewById then
        // returns null and nothing is tinted.
        if (btnBack instanceof ImageView) {
            ((ImageView) btnBack).setColorFilter(Color.WHITE);
        }
    }

    /**
     * Subclasses return true to have playback resumed through GSYVideoManager's listener in onResume; by
     * default nothing is resumed.
     */
    public boolean isResumeVideo() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener check keeps onResume from failing when no video has registered a listener.
        if (isResumeVideo() && GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onVideoResume(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing happens on every pause, even for subclasses that never resume.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If backFromWindowFull consumes the back press, the activity is not finished.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
