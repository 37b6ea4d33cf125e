/*
 * Applies the same drag-or-click logic as DragBtnView to a whole container, taking every touch
 * from its children and handling it itself. Its static moveTo clamps a view inside its parent, and
 * DragBtnView uses it too.
 */
package com.ralrenia.cache.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating entry the user can drag anywhere inside its parent; a touch that does not move past
 * the touch slop is a click.
 */
public class DragFrameLayout extends FrameLayout {
    /**
     * The platform touch slop, scaled for screen density; a movement at or below it still counts
     * as a tap.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never get the touch: the whole entry drags and clicks as one.
        return true;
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
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The position is always the start position plus the total finger offset, not
                    // a sum of per-event steps, so it does not drift.
                    moveTo(this, startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves view to x, y, kept inside its parent. */
    static void moveTo(View view, float x, float y) {
        View parent = (View) view.getParent();
        // A view that is not attached has no parent, and its position is set without clamping.
        if (parent != null) {
            // With a parent width of 1080 and a view width of 200, x = 950 becomes 880 and x = -30
            // becomes 0; if the view is wider than its parent, the limit is negative and x is held
            // at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - view.getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - view.getHeight()));
        }
        view.setX(x);
        view.setY(y);
    }
}
