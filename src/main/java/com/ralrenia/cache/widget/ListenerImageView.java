/*
 * ImageView subclass whose constructors and setImageBitmap hand straight to ImageView, and that
 * declares an OnBitmapListener type with no methods.
 */
package com.ralrenia.cache.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Silences the lint check that asks custom image views to extend the AppCompat variant, since this
 * one extends the framework ImageView directly.
 */
@SuppressLint("AppCompatCustomView")
public class ListenerImageView extends ImageView {

    public interface OnBitmapListener {
    }

    public ListenerImageView(Context context) {
        super(context);
    }

    public ListenerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A null drawable returns right after the superclass has cleared the image.
        if (drawable == null) return;
        final boolean isBitmap = drawable instanceof BitmapDrawable;
    }

    public void setOnBitmapListener(OnBitmapListener listener) {
    }
}
