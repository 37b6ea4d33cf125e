/*
 * Draws the image first and then strokes a rounded-rectangle outline over it, with 20px corners
 * and a fixed 2.5px inset from every edge. The color defaults to a color resource and the width
 * defaults to 2px.
 */
package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import f4bzgksh10.onci.q6l5agx.R;
import androidx.core.content.ContextCompat;

/**
 * 带描边的ImageView
 */
public class BorderImageView extends AppCompatImageView {

    public int borderWidth = 2;
    public int borderColor;

    public BorderImageView(Context context) {
        super(context);
        borderColor = ContextCompat.getColor(context, R.color.color_place_bg);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderColor = ContextCompat.getColor(context, R.color.color_place_bg);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is built on each draw, so values changed through the setters are picked up
        // at the next draw.
        Paint paint = new Paint();
        int w = this.getWidth();
        int h = this.getHeight();
        paint.setAntiAlias(true);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);//不填充
        paint.setStrokeWidth(borderWidth);  //边框宽度
        // The 2.5px inset is fixed and does not follow borderWidth.
        canvas.drawRoundRect(2.5F, 2.5F, w - 2.5F, h - 2.5F, 20, 20, paint);
    }

    /**
     * Neither setter calls invalidate. A change shows only when the view is redrawn for some other
     * reason.
     */
    public void setBorderColor(int newColor) {
        borderColor = newColor;
    }

    public void setBorderWidth(int newWidth) {
        borderWidth = newWidth;
    }

}
