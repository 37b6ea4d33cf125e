/*
 * Supplies one pager page per AICategory in the held list. getCount reports the list size, and
 * createFragment builds a fresh AIHomeFragment whose Bundle arguments carry that category's id and
 * title, so each page learns from its arguments which category to show.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrenia.cache.bean.AICategory;
import com.ralrenia.cache.ui.ai2.main.activity.AIHomeFragment;

import java.util.List;

public final class AiCategoryPagerAdapter extends FragmentPagerAdapterBase {
    /**
     * Held by reference, so getCount follows the list's current size.
     */
    public final List<AICategory> categories;

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        int flags = AIHomeFragment.FLAGS;
        AICategory category = this.categories.get(position);
        Fragment fragment = new AIHomeFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", category.getId());
        args.putString("categoryName", category.getTitle());
        fragment.setArguments(args);
        return fragment;
    }

    public AiCategoryPagerAdapter(final List<AICategory> categories, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.categories = categories;
    }

}
