/*
 * Turns a zero-based page position from the star detail image pager into a 1-based counter and
 * writes it into the index label as current over total.
 */
package com.ralrenia.cache.ui.page.main;

import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class StarPageIndexListener extends Lambda implements Function1 {
    public final StarDetailActivity activity;

    public StarPageIndexListener(StarDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int position = ((Number) obj).intValue();
        StarDetailActivity self = activity;
        TextView indexView = (TextView) self.findViewById(R.id.tvPicIndex);
        PagerAdapter adapter = ((ViewPager) self.findViewById(R.id.topImageViewPager)).getAdapter();
        // The total is read again from the adapter on every call and is 0 when the pager has no
        // adapter; for example, position 2 with 5 pages shows 3/5.
        indexView.setText(
                (position + 1) + "/" +
                        (adapter != null ? adapter.getCount() : 0)
        );
        return Unit.INSTANCE;
    }
}
