/*
 * Keeps every category page loaded once the user starts paging, by setting the pager's offscreen
 * page limit to the number of categories.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.bean.AICategory;
import com.ralrenia.cache.ui.ai.main.activity.AIActivityFragment;

import java.util.List;

public final class CategoryPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final AIActivityFragment fragment;
    public final List<AICategory> categories;

    public CategoryPageListener(AIActivityFragment fragment, List<AICategory> categories) {
        super();
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state, so the limit is set on each drag or settle. A null
        // pager is reported as uninitialized and throws.
        if (state != 0) {
            ViewPager viewPager = this.fragment.viewPager;
            if (viewPager == null) {
                NullChecks.throwUninitialized("viewPager");
                throw null;
            }
            viewPager.setOffscreenPageLimit(this.categories.size());
        }
    }
}
