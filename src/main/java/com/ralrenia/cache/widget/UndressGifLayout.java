/*
 * Stacks two full-size cropped images and repeatedly fades the top one in and out over the bottom
 * one. setImageUrls loads both images and starts the fade. Leaving the window stops the fade, and
 * attaching again restarts it once images have been set.
 */
package com.ralrenia.cache.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Preview of a clothing type: the "after" picture fades in and out over the "before" picture.
 */
public class UndressGifLayout extends FrameLayout {
    private final ImageView initView;
    private final ImageView finishView;
    private final ObjectAnimator fade;
    private boolean fadeRequested;

    public UndressGifLayout(Context context) {
        this(context, null);
    }

    public UndressGifLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView = new ImageView(context);
        initView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        finishView = new ImageView(context);
        finishView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(initView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(finishView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The fade runs from 0 to 1 opacity over 1.5 s, then reverses, so one full cycle takes 3 s
        // and repeats without end.
        fade = ObjectAnimator.ofFloat(finishView, ALPHA, 0f, 1f);
        fade.setDuration(1500L);
        fade.setRepeatCount(ValueAnimator.INFINITE);
        fade.setRepeatMode(ValueAnimator.REVERSE);
    }

    /**
     * The first argument goes to the top view that fades, the second to the bottom view.
     */
    public void setImageUrls(String finishImage, String initImage) {
        Glide.with(this).load(initImage).into(initView);
        Glide.with(this).load(finishImage).into(finishView);
        // fadeRequested remembers that images were set, so onAttachedToWindow restarts the fade
        // only for a layout that has them.
        fadeRequested = true;
        if (!fade.isStarted()) {
            fade.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fadeRequested && !fade.isStarted()) {
            fade.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fade.cancel();
    }
}
