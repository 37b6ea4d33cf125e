/*
 * Handles a tap on one tab of an XTabLayout. It moves the linked ViewPager, if any, to the tab's
 * position using the layout's smoothScroll setting. It then selects that tab and passes the
 * position and its adapter item to the layout's item-click listener, when one is set.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.widget.XTabLayout;

public final class TabClickListener implements View.OnClickListener {
    public final XTabLayout tabLayout;

    public final int position;

    @Override
    public final void onClick(View view) {
        int index;
        boolean smooth;
        XTabLayout xTabLayout = this.tabLayout;
        index = this.position;
        smooth = xTabLayout.smoothScroll;
        ViewPager viewPager = xTabLayout.viewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(index, smooth);
        }
        // The tab is selected even without a ViewPager. The listener is called last and reads
        // tabAdapter, so tabAdapter must be non-null whenever a listener is set.
        xTabLayout.selectTab(index);
        XTabLayout.OnItemClickListener listener = xTabLayout.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(index, xTabLayout.tabAdapter.getItem(index));
        }
    }

    public TabClickListener(XTabLayout tabLayout, int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }
}
