/*
 * On each page selection, the tab title at the selected position gets text size 16 and every other
 * title 14.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.ui.fragment.found.FoundFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final FoundFragment fragment;
    public final List<String> titles;

    public TabPageChangeListener(ArrayList list, FoundFragment foundFragment) {
        this.titles = list;
        this.fragment = foundFragment;
    }

    /**
     * Scrolling needs no handling; only the final selection changes the sizes.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The loop runs over the titles list, so the titles and the tabs are expected to match in
        // number.
        int size = this.titles.size();
        for (int tab = 0; tab < size; tab++) {
            ((SlidingTabLayout) this.fragment._$_findCachedViewById(R.id.mTabs)).getTitleView(tab).setTextSize(position == tab ? 16.0f : 14.0f);
        }
    }
}
