/*
 * Installs a centre-cropped ImageView as the player's thumbnail view, and getCoverImage hands it
 * out so a picture can be loaded into it.
 */
package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A list player that shows the movie's cover until it plays.
 */
public class CoverVideoPlayer extends StandardGSYVideoPlayer {
    protected ImageView mCoverImage;

    public CoverVideoPlayer(Context context) {
        super(context);
    }

    public CoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Created after super.init, so the base player is set up before the thumbnail is
        // installed.
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }
}
