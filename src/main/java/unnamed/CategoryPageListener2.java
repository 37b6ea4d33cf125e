/*
 * Keeps every category page of the fragment's ViewPager alive once the user starts paging.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.bean.AICategory;
import com.ralrenia.cache.ui.ai2.main.activity.AIActivityFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryPageListener2 extends ViewPager.SimpleOnPageChangeListener {

    public final AIActivityFragment fragment;
    public final List<AICategory> categories;

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the ViewPager idle state, so this runs on drags and settles. With 5
        // categories the offscreen limit becomes 5. If the fragment's viewPager is still unset, it
        // throws.
        if (state != 0) {
            ViewPager viewPager = this.fragment.viewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            viewPager.setOffscreenPageLimit(this.categories.size());
        }
    }

    public CategoryPageListener2(AIActivityFragment fragment, List<AICategory> list) {
        this.fragment = fragment;
        this.categories = list;
    }
}
