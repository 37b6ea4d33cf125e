/*
 * Mirrors pager swipes onto the host fragment's tab strip, selecting the tab at the same index as
 * the settled page.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.ui.ai2.main.face.AIFaceItemsFragment;

import java.util.List;

/**
 * Keeps the category tabs on the page the pager settles on.
 */
public final class FacePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final AIFaceItemsFragment host;
    public final List<?> categories;

    public FacePageChangeListener(AIFaceItemsFragment host, List<?> categories) {
        this.host = host;
        this.categories = categories;
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped while the host has no tab layout yet, or when the position lies past the
        // category list.
        if (this.host.tabLayout != null && position < this.categories.size()) {
            this.host.tabLayout.setCurrentTab(position);
        }
    }
}
