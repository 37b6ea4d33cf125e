/*
 * Wraps the standard GSY player with a centre-cropped thumbnail and an enable flag. Turning the
 * flag off blocks the start button only for users without any VIP, as reported by
 * BaseApplication.appContext.isAnyVip(); VIP users can still start playback. cloneParams copies
 * the flag, so a player cloned from this one keeps the same lock.
 */
package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrenia.cache.base.BaseApplication;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import unnamed.MovieUtils;

/**
 * The short-video page player: shows the cover until it plays, and once disabled (no plays left
 * for a non-VIP user) it shows the VIP tips instead of starting.
 */
public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {
    protected ImageView mCoverImage;
    /**
     * Starts true, so a new player can play until setVideoEnable(false) is called; isUnlocked
     * reports this value.
     */
    protected boolean mVideoEnable = true;

    public CustomGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }

    public void setVideoEnable(boolean videoEnable) {
        mVideoEnable = videoEnable;
    }

    public boolean isUnlocked() {
        return mVideoEnable;
    }

    @Override
    protected void clickStartIcon() {
        // Returns before super.clickStartIcon, so a blocked tap shows the tips and leaves the
        // player's state as it was.
        if (!mVideoEnable && !BaseApplication.appContext.isAnyVip()) {
            MovieUtils.showVipTips(getContext());
            return;
        }
        super.clickStartIcon();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // The base copy runs first, then the flag is copied; the casts require both players to be
        // of this class.
        super.cloneParams(from, to);
        ((CustomGSYVideoPlayer) to).mVideoEnable = ((CustomGSYVideoPlayer) from).mVideoEnable;
    }

    public static void release(CustomGSYVideoPlayer player) {
        player.release();
    }
}
