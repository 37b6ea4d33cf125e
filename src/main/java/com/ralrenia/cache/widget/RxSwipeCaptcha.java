/*
 * Draws a captcha over the image: a darkened square gap and a bordered copy of that square that
 * moves along the gap's row. A new gap is cut on start, reset and each size change after start.
 * The caller sets the drag offset and calls matchCaptcha to get success or failure.
 */
package com.ralrenia.cache.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * Slide-to-fit captcha over the image: a square gap is cut at a random place and a copy of that
 * square slides along the same row as the user drags. The drag matches when the piece ends
 * within a few pixels of the gap.
 */
public class RxSwipeCaptcha extends AppCompatImageView {
    public static final int DEFAULT_MODE = 0;

    public interface OnCaptchaMatchCallback {
        void matchSuccess(RxSwipeCaptcha captcha);

        void matchFailed(RxSwipeCaptcha captcha);
    }

    private final Random random = new Random();
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCaptchaMatchCallback onCaptchaMatchCallback;
    private Bitmap piece;
    private int gapSize;
    private int gapLeft;
    private int gapTop;
    private int swipeValue;
    private boolean started;

    public RxSwipeCaptcha(Context context) {
        this(context, null);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        gapPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.onCaptchaMatchCallback = callback;
    }

    /** Cuts a new gap once the view has a size. */
    public void start() {
        // When the view has no size yet, the call is posted again until layout gives it one.
        started = true;
        if (getWidth() > 0 && getHeight() > 0) {
            createCaptcha();
        } else {
            post(this::start);
        }
    }

    /** A fresh gap, with the piece back at the left edge. */
    public void reset() {
        swipeValue = 0;
        createCaptcha();
    }

    public int getMaxSwipeValue() {
        // Example: a width of 400 with a gap of 50 lets the piece move to 350.
        return Math.max(0, getWidth() - gapSize);
    }

    public void setCurrentSwipeValue(int value) {
        // Values are clamped, so a negative drag puts the piece at 0.
        swipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null || piece == null) {
            return;
        }
        // The tolerance is a tenth of the gap but at least 6 px: a 100 px gap needs the piece
        // within 9 px of it, and a 40 px gap within 5 px.
        if (Math.abs(swipeValue - gapLeft) < Math.max(6, gapSize / 10)) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (started && w > 0 && h > 0) {
            createCaptcha();
        }
    }

    private void createCaptcha() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example for 400 x 200: the gap is 50, gapLeft is 50 to 349 and gapTop is 0 to 149.
        // Because gapLeft is never below the gap size, the piece's start at x 0 never covers the
        // gap.
        gapSize = Math.max(1, Math.min(width, height) / 4);
        int range = Math.max(1, width - 2 * gapSize);
        gapLeft = gapSize + random.nextInt(range);
        gapTop = random.nextInt(Math.max(1, height - gapSize));
        piece = null;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable is drawn at the view's size, so the piece is cut from the picture as it
            // fills the view.
            Bitmap whole = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(whole);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            // The left edge is capped at width minus gap size, so the crop stays inside the
            // bitmap.
            piece = Bitmap.createBitmap(whole, Math.min(gapLeft, width - gapSize), gapTop, gapSize, gapSize);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (piece == null) {
            return;
        }
        // The gap is drawn at a fixed place, and the piece at swipeValue on the same row with a
        // white border.
        canvas.drawRect(new Rect(gapLeft, gapTop, gapLeft + gapSize, gapTop + gapSize), gapPaint);
        RectF target = new RectF(swipeValue, gapTop, swipeValue + gapSize, gapTop + gapSize);
        canvas.drawBitmap(piece, null, target, piecePaint);
        canvas.drawRect(target, borderPaint);
    }
}
