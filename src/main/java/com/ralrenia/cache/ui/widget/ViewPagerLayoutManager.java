/*
 * Lays out a RecyclerView in a line and snaps it to one item per page with a PagerSnapHelper.
 * After the first layout that has children it calls onInitComplete once. Each time scrolling stops
 * on a page other than the last one reported, it releases the old page and then selects the new
 * one.
 */
package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages a RecyclerView one full item at a time and reports which page settled.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    /** 1 pages vertically, 0 horizontally; read when the RecyclerView attaches. */
    public int orientation = RecyclerView.VERTICAL;
    public OnViewPagerListener onViewPagerListener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int lastSelected = -1;

    public interface OnViewPagerListener {
        default void onInitComplete() {
        }

        default void onPageRelease(boolean isNext, int position) {
        }

        void onPageSelected(int position, boolean isBottom, boolean isNext);
    }

    public ViewPagerLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setOrientation(orientation);
        // Detaches the helper and clears the fling listener first, because attaching a snap helper
        // throws if the RecyclerView already has a fling listener.
        snapHelper.attachToRecyclerView(null);
        view.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // lastSelected stays -1 until a layout with children happens while a listener is set, so
        // the init callback fires once.
        if (lastSelected == -1 && getChildCount() > 0 && onViewPagerListener != null) {
            lastSelected = getPosition(getChildAt(0));
            onViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position == lastSelected) {
            return;
        }
        // Example: when scrolling stops on page 4 after page 3, onPageRelease(true, 3) comes
        // first, then onPageSelected(4, isBottom, true), where isBottom is true only if 4 is the
        // last item.
        boolean isNext = position > lastSelected;
        if (onViewPagerListener != null) {
            if (lastSelected >= 0) {
                onViewPagerListener.onPageRelease(isNext, lastSelected);
            }
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1, isNext);
        }
        lastSelected = position;
    }
}
