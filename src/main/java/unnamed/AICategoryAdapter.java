package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.AICategory;

import java.util.List;

/**
 * Tab adapter whose labels are the category names. Items must not be null.
 */
public final class AICategoryAdapter extends TabLineAdapter {
    @Override
    public final String getLabel(Object o) {
        AICategory category = (AICategory) o;
        n41.f(category, "item");
        return category.getName();
    }

    public AICategoryAdapter(FragmentActivity activity, List list) {
        super(activity, list, 1);
        n41.e(activity, "requireActivity()");
    }
}
