/*
 * A ring progress indicator: a full background circle plus an arc that starts at the top and
 * sweeps clockwise in proportion to curProgress divided by maxProgress. onMeasure forces the
 * height to equal the width. onSizeChanged derives the centre, radius and arc rect from the width
 * alone, and onDraw uses those values. Colors, stroke width, maximum and current progress come
 * from attributes, and each defaults to 0.
 */
package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import f4bzgksh10.onci.q6l5agx.R;
/**
 * 自定义视图
 */
public class CircleProgress extends View {

    /**
     * 画笔对象
     */
    public Paint bgPaint;
    public Paint progressPaint;

    /**
     * 圆环将要画在这个矩形里面
     */
    public RectF arcRect;

    /**
     * 圆环的宽度
     */
    public final float strokeWidth;

    /**
     * 圆环的半径
     */
    public float radius;
    public float centerX;

    public float maxProgress;
    public float curProgress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);

        // Indices refer to the styleable array. With all defaults of 0, both colors are
        // transparent and maxProgress is 0, so no arc is drawn until setMaxProgress is called.
        int bgColor = typedArray.getColor(0, 0);
        int progressColor = typedArray.getColor(2, 0);
        strokeWidth = typedArray.getDimension(4, 0);
        maxProgress = typedArray.getFloat(3, 0);
        curProgress = typedArray.getFloat(1, 0);

        typedArray.recycle();

        // 初始化背景画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);

        // 初始化进度画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        arcRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // centerX is used for both x and y because onMeasure keeps the view square.
        canvas.drawCircle(centerX, centerX, radius, bgPaint);

        // This guard avoids a division by zero and an empty sweep. For example, 25 of 100 gives 90
        // degrees, which is a quarter ring.
        if (maxProgress > 0 && curProgress > 0) {
            float angle = curProgress / maxProgress * 360;
            // A start of -90 degrees is twelve o'clock, and a positive sweep runs clockwise.
            canvas.drawArc(arcRect, -90, angle, false, progressPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width's size is reused as an EXACTLY height, so the view is square. That matches
        // onSizeChanged, which reads only w.
        int heightSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division truncates, so a width of 101 gives 50. For w = 200 and a 10px stroke:
        // centre 100, radius 95, rect 5 to 195. The outer edge of the stroke then meets the view
        // bounds.
        centerX = w / 2;
        radius = centerX - strokeWidth / 2;
        arcRect = new RectF();
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = w - strokeWidth / 2;
        arcRect.bottom = w - strokeWidth / 2;
    }

    /**
     * No invalidate here, so the new maximum shows at the next draw, for example after
     * setCurProgress.
     */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setCurProgress(float curProgress) {
        this.curProgress = curProgress;
        invalidate();
    }
}
