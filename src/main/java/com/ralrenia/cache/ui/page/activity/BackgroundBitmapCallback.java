/*
 * Glide target that paints a loaded bitmap behind the cl ConstraintLayout of a
 * RechargeGiftActivity. Glide hands the decoded bitmap to onResourceReady. That method wraps it in
 * a BitmapDrawable built with the activity's resources, so the bitmap is scaled for the screen
 * density.
 */
package com.ralrenia.cache.ui.page.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import f4bzgksh10.onci.q6l5agx.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BackgroundBitmapCallback extends CustomTarget<Bitmap> {
    public final RechargeGiftActivity activity;

    public BackgroundBitmapCallback(RechargeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ((ConstraintLayout) this.activity.findViewById(R.id.cl)).setBackground(new BitmapDrawable(this.activity.getResources(), bitmap));
    }

    /**
     * Does nothing, so the background set earlier stays in place.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
