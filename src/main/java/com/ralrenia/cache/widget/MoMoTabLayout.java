/*
 * After the ViewPager sets the tab titles, rewrites each one into two lines: the time, then a
 * state string.
 */
package com.ralrenia.cache.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * The seckill session tabs. A page title is "start_time activity_status"; each tab shows the time
 * over the session's state (1 over, 2 ongoing, 3 not started).
 */
public class MoMoTabLayout extends SlidingTabLayout {
    public MoMoTabLayout(Context context) {
        super(context);
    }

    public MoMoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            // Titles that do not split into exactly two parts on a space stay as they are. A
            // status other than 1 or 2 counts as not started, so "10:00 2" becomes "10:00", a line
            // break and the ongoing string.
            String[] parts = String.valueOf(title.getText()).split(" ");
            if (parts.length == 2) {
                int state = "1".equals(parts[1]) ? R.string.seckill_activity_over
                        : "2".equals(parts[1]) ? R.string.seckill_activity_ongoing : R.string.seckill_activity_not_start;
                title.setText(parts[0] + "\n" + getContext().getString(state));
            }
        }
    }
}
