package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line notice that scrolls its text once from the right edge out to the left on a
 * ScrollThread, scrollSpeed pixels per step.
 */
public class MarqueeView extends AppCompatTextView {
    private static final long STEP_MS = 20;

    public int scrollSpeed = 2;
    public ScrollThread scrollTask;

    public MarqueeView(Context context) {
        super(context);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public class ScrollThread extends Thread {
        public volatile boolean isRunning;
        private final int speed;

        public ScrollThread(int speed) {
            this.speed = Math.max(1, speed);
        }

        @Override
        public synchronized void start() {
            isRunning = true;
            super.start();
        }

        @Override
        public void run() {
            int x = -getWidth();
            try {
                // The text goes on scrolling until it has left the view on the left side; a new
                // text set meanwhile is scrolled on from the current offset.
                while (x < getPaint().measureText(String.valueOf(getText()))) {
                    final int offset = x;
                    post(() -> scrollTo(offset, 0));
                    x += speed;
                    Thread.sleep(STEP_MS);
                }
            } catch (InterruptedException ignored) {
            } finally {
                post(() -> scrollTo(0, 0));
                isRunning = false;
            }
        }
    }
}
