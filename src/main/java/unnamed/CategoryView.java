package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.Category;

import java.util.List;

/**
 * The home page as the category presenter sees it: it gets the categories to show as tabs, and
 * is told when there are none.
 */
public interface CategoryView {
    void onCategoriesLoaded(List<? extends Category> categories);

    void onEmptyState();

    FragmentActivity getActivity();
}
