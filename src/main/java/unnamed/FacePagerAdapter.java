/*
 * Builds the face-template pages for a pager. The page count follows the category list, and each
 * page is a new AIFaceItemFragment whose arguments carry the host's type and the category's id and
 * name.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrenia.cache.bean.AICategory;
import com.ralrenia.cache.ui.ai2.main.face.AIFaceItemFragment;
import com.ralrenia.cache.ui.ai2.main.face.AIFaceItemsFragment;

import java.util.List;

/**
 * One face-template page per category, in list order; each page gets the category and the
 * screen's template type as arguments.
 */
public final class FacePagerAdapter extends FragmentStatePagerAdapter {
    public final List<?> categories;
    public final AIFaceItemsFragment host;

    public FacePagerAdapter(List<?> categories, AIFaceItemsFragment host, FragmentManager fragmentManager) {
        // With this behavior only the page on screen is resumed; the other pages stay merely
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
        this.host = host;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The list is untyped, so every element must be an AICategory or this cast throws
        // ClassCastException.
        AICategory category = (AICategory) this.categories.get(position);
        Fragment fragment = new AIFaceItemFragment();
        Bundle args = new Bundle();
        args.putInt("type", this.host.type);
        args.putString("categoryId", category.getId());
        args.putString("categoryName", category.getName());
        fragment.setArguments(args);
        return fragment;
    }
}
