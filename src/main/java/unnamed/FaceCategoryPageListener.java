/*
 * Page-change listener for the fragment's category ViewPager. As soon as the pager leaves the idle
 * state (0), it raises the offscreen page limit to the number of categories, so every category
 * page is kept built once swiping begins.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.bean.AICategory;
import com.ralrenia.cache.ui.ai.main.face.AIFaceItemsFragment;

import java.util.List;

public final class FaceCategoryPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final AIFaceItemsFragment fragment;
    public final List<AICategory> categories;

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state != 0) {
            ViewPager viewPager = fragment.viewPager;
            viewPager.setOffscreenPageLimit(categories.size());
        }
    }

    public FaceCategoryPageListener(AIFaceItemsFragment fragment, List<AICategory> list) {
        super();
        this.fragment = fragment;
        this.categories = list;
    }
}
