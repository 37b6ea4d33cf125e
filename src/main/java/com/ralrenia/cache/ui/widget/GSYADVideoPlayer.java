package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The ad player laid over the movie. It plays on a media player of its own, so the movie keeps its
 * place while the ad runs; mJumpAd is the skip button.
 */
public class GSYADVideoPlayer extends StandardGSYVideoPlayer {
    private static final GSYVideoManager AD_MANAGER = new GSYVideoManager();

    public TextView mJumpAd;

    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mJumpAd = new TextView(context);
        mJumpAd.setText("跳过广告");
        mJumpAd.setTextColor(Color.WHITE);
        mJumpAd.setBackgroundColor(0x80000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mJumpAd.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(pad, pad, pad, pad);
        addView(mJumpAd, params);
    }

    @Override
    protected GSYVideoManager getGSYVideoManager() {
        return AD_MANAGER;
    }

    /**
     * An ad cannot be sought through.
     */
    @Override
    public void setIsTouchWiget(boolean isTouchWiget) {
        super.setIsTouchWiget(false);
    }

    public static void releaseAllAdVideos() {
        if (AD_MANAGER.listener() != null) {
            AD_MANAGER.listener().onCompletion();
        }
        AD_MANAGER.setListener(null);
        AD_MANAGER.releaseMediaPlayer();
    }
}
