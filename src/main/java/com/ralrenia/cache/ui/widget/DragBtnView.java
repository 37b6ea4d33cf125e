/*
 * Tracks a drag from the raw screen coordinates taken at ACTION_DOWN, so the finger's offset stays
 * correct while the view itself moves. New positions are clamped to the parent through
 * DragFrameLayout.moveTo. Once a move passes the touch slop, the gesture stays a drag until the
 * touch ends, and ACTION_UP no longer clicks.
 */
package com.ralrenia.cache.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A floating text button the user can drag anywhere inside its parent; a touch that does not move
 * past the touch slop is a click.
 */
public class DragBtnView extends AppCompatTextView {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragBtnView(Context context) {
        this(context, null);
    }

    public DragBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With a slop of 8 px, a move of (3, 4) gives 5 and is still a tap, while (6, 8)
                // gives 10 and starts the drag, placing the button at startX + 6, startY + 8.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    DragFrameLayout.moveTo(this, startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            // ACTION_CANCEL and other actions are consumed without a click, so an interrupted
            // touch never fires one.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
