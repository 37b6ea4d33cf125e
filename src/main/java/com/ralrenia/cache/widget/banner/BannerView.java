/*
 * Holds a BannerViewPager and a row of dots below it. setAdapter moves the data observer to the
 * new adapter, rebuilds the dots and, when autoRoll is on, turns on looping and restarts the
 * rolling. A page change listener moves the highlight to the dot of the selected page.
 */
package com.ralrenia.cache.widget.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import unnamed.BannerAdapter;
import unnamed.BannerDataObserver;

/**
 * A rolling banner: a BannerViewPager over the adapter's pages, turning by itself every few
 * seconds, with one dot per page at the bottom that marks the page shown.
 */
public class BannerView<T> extends FrameLayout {
    public static final int CLASS_INIT = 0;

    public final BannerViewPager viewPager;
    /** The same pager, under the name some pages read it by. */
    public final BannerViewPager pager;
    /** Whether the pages turn by themselves. */
    public boolean autoRoll = true;
    private final LinearLayout indicator;
    /**
     * Registered on every adapter set through setAdapter and taken off the one it replaces.
     */
    private final DataSetObserver dataObserver = new BannerDataObserver(this);
    private BannerAdapter<?> adapter;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        pager = viewPager;
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setAdapter(BannerAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        refresh();
        // autoRoll is read here, so a change to it only takes effect on the next setAdapter.
        viewPager.setLoop(autoRoll);
        if (autoRoll) {
            viewPager.restartRoll();
        }
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /** Rebuilds the dots for the adapter's pages; a single page shows none. */
    public void refresh() {
        indicator.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page the dot row stays empty.
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot is 6 dp with 3 dp on each side, so it takes 12 dp; five pages make a row 60
            // dp wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // The highlight starts on the pager's current item, which may not be the first page.
        markDot(viewPager.getCurrentItem());
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are white at about half opacity;
            // each dot gets a new oval each time. A position with no matching dot leaves every dot
            // unhighlighted.
            shape.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and cuts off the fraction; at a density of 2.0, dp(6) gives 12.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
