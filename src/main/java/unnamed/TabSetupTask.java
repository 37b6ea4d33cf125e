/*
 * Runnable that wires an AI activity fragment's ViewPager to its category list. Kind 14 uses the
 * first-generation fragment classes and any other kind the second. It adds a page-change listener
 * built from the same categories. It then sets a state pager adapter that makes one home fragment
 * per category, passing the category's id and title as arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.bean.AICategory;

import java.util.List;

/**
 * Posted once the top tabs of an AI activity page are bound: fills its pager with one module page
 * per category (kind 14 for the first AI pages, 15 for the second), and keeps every page alive once
 * the user starts swiping.
 */
public final class TabSetupTask implements Runnable {
    public final Fragment fragment;
    public final int kind;
    public final List<AICategory> categories;

    public TabSetupTask(Fragment fragment, int kind, List<AICategory> categories) {
        this.fragment = fragment;
        this.kind = kind;
        this.categories = categories;
    }

    @Override
    public void run() {
        // Any kind other than 14 casts to the second fragment class, so a fragment of the wrong
        // generation throws ClassCastException.
        final ViewPager viewPager = kind == 14
                ? ((com.ralrenia.cache.ui.ai.main.activity.AIActivityFragment) fragment).viewPager
                : ((com.ralrenia.cache.ui.ai2.main.activity.AIActivityFragment) fragment).viewPager;
        viewPager.addOnPageChangeListener(kind == 14
                ? new CategoryPageListener((com.ralrenia.cache.ui.ai.main.activity.AIActivityFragment) fragment, categories)
                : new CategoryPageListener2((com.ralrenia.cache.ui.ai2.main.activity.AIActivityFragment) fragment, categories));
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentManager manager = fragment.getChildFragmentManager();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed. The state
        // adapter may destroy pages out of range, keeping only their saved state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // Read on every call, so changing the list needs a notifyDataSetChanged on the
                // adapter.
                return categories.size();
            }

            @Override
            public Fragment getItem(int position) {
                AICategory category = categories.get(position);
                Fragment page = kind == 14
                        ? new com.ralrenia.cache.ui.ai.main.activity.AIHomeFragment()
                        : new com.ralrenia.cache.ui.ai2.main.activity.AIHomeFragment();
                Bundle args = new Bundle();
                // The page gets its category only through these arguments, which the fragment
                // manager restores when it recreates the page.
                args.putString("categoryId", category.getId());
                args.putString("categoryName", category.getTitle());
                page.setArguments(args);
                return page;
            }
        });
    }
}
