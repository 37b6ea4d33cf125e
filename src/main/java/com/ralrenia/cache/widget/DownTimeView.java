/*
 * Countdown widget laid out as a horizontal row of text views for days, hours, minutes, seconds
 * and hundredths, with colon views between them. The constructor reads styled attributes, inflates
 * one of two layouts, then pushes the styling through the public setters, which keep each field
 * and its views in step. setDownTime stores a target epoch time and posts tick. tick redraws the
 * fields and reposts itself every delayTime until the target passes. Detaching from the window
 * cancels any queued tick.
 */
package com.ralrenia.cache.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;

public class DownTimeView extends LinearLayout {
    public static final int STYLE_NONE = 0;

    /**
     * Target moment in epoch milliseconds, compared with System.currentTimeMillis; a value of zero
     * or less never starts ticking.
     */
    public long downTime = 0;
    /**
     * Milliseconds between ticks; the constructor lowers it to 50 when hundredths are shown, so
     * that field visibly changes.
     */
    public long delayTime = 500L;
    /**
     * tick sets this to true when the deadline passes, which stops reposting; setDownTime sets it
     * back to false.
     */
    public boolean running = false;

    /**
     * Sizes and paddings hold pixels after construction; defaults such as 14 are dp values
     * converted by dpToPx when no attribute is given.
     */
    public int lrPadding = 0;
    public int colonLrPadding = 0;
    public int textColor = Color.parseColor("#000000");
    public int textSize = 14;
    public Drawable textBg = null;
    public int colonColor = Color.parseColor("#000000");
    public int colonSize = 14;
    public boolean showDay = false;
    /**
     * When true, hours are not wrapped at 24, so 50 hours left shows as 50 rather than 02.
     */
    public boolean showHour = false;
    public boolean showMs = false;
    public boolean fullLayout = false;

    /**
     * Held in one field so removeCallbacks matches the same Runnable that post and postDelayed
     * queued.
     */
    public final Runnable tickTask = this::tick;

    public TextView dayView, hourView, minuteView, secondView, msView;
    public TextView colonDayView, colonHourView, colonMinuteView, colonSecondView;

    public DownTimeView(Context context) {
        this(context, null);
    }

    public DownTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        // The numeric indices passed to the getters below are positions in the DownTimeView
        // styleable array, so they must follow its attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, f4bzgksh10.onci.q6l5agx.R.styleable.DownTimeView);
        lrPadding = (int) typedArray.getDimension(4, dpToPx(lrPadding));
        colonLrPadding = (int) typedArray.getDimension(1, dpToPx(colonLrPadding));
        textColor = typedArray.getColor(9, textColor);
        textSize = typedArray.getDimensionPixelSize(10, dpToPx(textSize));
        textBg = typedArray.getDrawable(8);
        colonColor = typedArray.getColor(0, colonColor);
        colonSize = typedArray.getDimensionPixelSize(2, dpToPx(colonSize));
        showDay = typedArray.getBoolean(5, false);
        showHour = typedArray.getBoolean(6, false);
        fullLayout = typedArray.getBoolean(3, false);
        showMs = typedArray.getBoolean(7, false);
        if (showMs) {
            delayTime = 50L;
        }
        typedArray.recycle();
        // Inflation must come before the findViewById calls and the setters below, which use the
        // child views; both layouts need every listed id, or the setters hit a null view.
        View.inflate(context, fullLayout ? R.layout.layout_view_down_time_full : R.layout.layout_view_down_time, this);
        dayView = (TextView) findViewById(R.id.tv_day);
        hourView = (TextView) findViewById(R.id.tv_hh);
        minuteView = (TextView) findViewById(R.id.tv_mm);
        secondView = (TextView) findViewById(R.id.tv_ss);
        msView = (TextView) findViewById(R.id.tv_ms);
        colonDayView = (TextView) findViewById(R.id.tv_colon_day);
        colonHourView = (TextView) findViewById(R.id.tv_colon_hh);
        colonMinuteView = (TextView) findViewById(R.id.tv_colon_mm);
        colonSecondView = (TextView) findViewById(R.id.tv_colon_ss);
        setShowDay(showDay);
        setShowMs(showMs);
        setTextSize(this.textSize);
        setTextColor(this.textColor);
        setTextBg(this.textBg);
        setLrPadding(this.lrPadding);
        setColonColor(this.colonColor);
        setColonSize(this.colonSize);
        setColonLRPadding(this.colonLrPadding);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, a queued tick would keep reposting and keep referencing the view after it
        // leaves the window.
        removeCallbacks(tickTask);
    }

    /**
     * Values of zero or less only store the time and start no ticking; a positive value drops
     * queued ticks, clears the stopped state and posts a fresh tick.
     */
    public void setDownTime(long j) {
        this.downTime = j;
        if (j > 0) {
            // Dropping queued ticks first keeps repeated calls from running several tick chains at
            // once.
            removeCallbacks(tickTask);
            this.running = false;
            if (!this.running) {
                post(tickTask);
            }
        }
    }

    /**
     * Pads to two digits: 7 gives "07", and 0 or less gives "00"; values above 99 are divided by
     * 10 once, so 123 gives "12" and 1234 gives "123".
     */
    public static String formatTwoDigits(long j) {
        if (j > 99) {
            j /= 10;
        }
        if (j <= 0) {
            return "00";
        }
        return (j < 10 ? new StringBuilder("0") : new StringBuilder("")).append(j).toString();
    }

    public final int dpToPx(int i) {
        // Unit 1 is density-independent pixels; adding 0.5 before the cast rounds to nearest, e.g.
        // 14 dp at density 2.625 gives 36.75 + 0.5 = 37.25, then 37.
        return (int) (TypedValue.applyDimension(1, (float) i, getResources().getDisplayMetrics()) + 0.5d);
    }

    public void setColonColor(int i) {
        this.colonColor = i;
        this.colonDayView.setTextColor(this.colonColor);
        this.colonHourView.setTextColor(this.colonColor);
        this.colonMinuteView.setTextColor(this.colonColor);
        this.colonSecondView.setTextColor(this.colonColor);
    }

    public void setColonDayText(String str) {
        this.colonDayView.setText((CharSequence) str);
    }

    public void setColonGravity(int i) {
        this.colonDayView.setGravity(i);
        this.colonHourView.setGravity(i);
        this.colonMinuteView.setGravity(i);
        this.colonSecondView.setGravity(i);
    }

    public void setColonHHText(String str) {
        this.colonHourView.setText((CharSequence) str);
    }

    public void setColonLRPadding(int i) {
        this.colonLrPadding = i;
        this.colonDayView.setPadding(this.colonLrPadding, 0, this.colonLrPadding, 0);
        this.colonHourView.setPadding(this.colonLrPadding, 0, this.colonLrPadding, 0);
        this.colonMinuteView.setPadding(this.colonLrPadding, 0, this.colonLrPadding, 0);
        this.colonSecondView.setPadding(this.colonLrPadding, 0, this.colonLrPadding, 0);
    }

    public void setColonMMText(String str) {
        this.colonMinuteView.setText((CharSequence) str);
    }

    /**
     * Unlike the other colon text setters, this one also makes the separator visible, undoing a
     * GONE set by setShowMs(false).
     */
    public void setColonSSText(String str) {
        this.colonSecondView.setVisibility(VISIBLE);
        this.colonSecondView.setText((CharSequence) str);
    }

    public void setColonSize(int i) {
        this.colonSize = i;
        // Unit 0 means raw pixels, matching the pixel values the constructor already converted.
        this.colonDayView.setTextSize(0, (float) this.colonSize);
        this.colonHourView.setTextSize(0, (float) this.colonSize);
        this.colonMinuteView.setTextSize(0, (float) this.colonSize);
        this.colonSecondView.setTextSize(0, (float) this.colonSize);
    }

    /**
     * Takes effect from the next post; a tick already queued keeps the delay it was posted with.
     */
    public void setDelayTime(long j) {
        this.delayTime = j;
    }

    public void setLrPadding(int i) {
        this.lrPadding = i;
        this.dayView.setPadding(this.lrPadding, 0, this.lrPadding, 0);
        this.hourView.setPadding(this.lrPadding, 0, this.lrPadding, 0);
        this.minuteView.setPadding(this.lrPadding, 0, this.lrPadding, 0);
        this.secondView.setPadding(this.lrPadding, 0, this.lrPadding, 0);
        this.msView.setPadding(this.lrPadding, 0, this.lrPadding, 0);
    }

    public void setShowDay(boolean z) {
        this.showDay = z;
        int visibility = this.showDay ? VISIBLE : GONE;
        this.dayView.setVisibility(visibility);
        this.colonDayView.setVisibility(visibility);
    }

    /**
     * The separator before the hundredths shares their visibility, so hiding milliseconds also
     * hides that colon.
     */
    public void setShowMs(boolean z) {
        this.showMs = z;
        int visibility = this.showMs ? VISIBLE : GONE;
        this.msView.setVisibility(visibility);
        this.colonSecondView.setVisibility(visibility);
    }

    public void setTextBg(Drawable drawable) {
        this.textBg = drawable;
        this.dayView.setBackground(drawable);
        this.hourView.setBackground(drawable);
        this.minuteView.setBackground(drawable);
        this.secondView.setBackground(drawable);
        this.msView.setBackground(drawable);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.dayView.setTextColor(this.textColor);
        this.hourView.setTextColor(this.textColor);
        this.minuteView.setTextColor(this.textColor);
        this.secondView.setTextColor(this.textColor);
        this.msView.setTextColor(this.textColor);
    }

    public void setTextGravity(int gravity) {
        this.dayView.setGravity(gravity);
        this.hourView.setGravity(gravity);
        this.minuteView.setGravity(gravity);
        this.secondView.setGravity(gravity);
        this.msView.setGravity(gravity);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.dayView.setTextSize(0, (float) this.textSize);
        this.hourView.setTextSize(0, (float) this.textSize);
        this.minuteView.setTextSize(0, (float) this.textSize);
        this.secondView.setTextSize(0, (float) this.textSize);
        this.msView.setTextSize(0, (float) this.textSize);
    }

    /**
     * One tick: shows the time left until downTime (an epoch time in milliseconds) and posts the
     * next tick after delayTime. At or past the deadline every field reads "00" and the ticking
     * stops.
     */
    private void tick() {
        long left = downTime - System.currentTimeMillis();
        if (left <= 0) {
            // Marking the countdown finished makes the check below skip reposting; the day view
            // keeps whatever text it last showed.
            running = true;
            hourView.setText("00");
            minuteView.setText("00");
            secondView.setText("00");
            msView.setText("00");
        } else {
            // Example: left = 90,061,230 ms gives 90,061 s, 1,501 min, 25 h and 1 day, so hours
            // shows 01 (25 with showHour), minutes 01, seconds 01 and hundredths 23.
            long totalSeconds = left / 1000;
            long totalMinutes = totalSeconds / 60;
            long totalHours = totalMinutes / 60;
            long days = totalHours / 24;
            long hours = showHour ? totalHours : totalHours % 24;
            if (showDay) {
                dayView.setText(formatTwoDigits(days));
            }
            hourView.setText(formatTwoDigits(hours));
            minuteView.setText(formatTwoDigits(totalMinutes % 60));
            secondView.setText(formatTwoDigits(totalSeconds % 60));
            msView.setText(formatTwoDigits(left % 1000 / 10));
        }
        // Drops any tick queued meanwhile by setDownTime, so only one chain continues.
        removeCallbacks(tickTask);
        if (!running) {
            postDelayed(tickTask, delayTime);
        }
    }
}
