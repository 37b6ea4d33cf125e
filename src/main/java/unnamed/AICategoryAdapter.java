/*
 * Supplies tab titles for a list of AICategory items by casting each item and returning its name,
 * while the activity and list are handed to TabLineAdapter.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.AICategory;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AICategoryAdapter extends TabLineAdapter {
    @Override
    public final String getTitle(Object o) {
        AICategory category = (AICategory) o;
        // The cast above succeeds on null, so this check is what throws, naming the parameter
        // "item".
        Intrinsics.checkNotNullParameter(category, "item");
        return category.getName();
    }

    public AICategoryAdapter(FragmentActivity activity, List list) {
        super(activity, list, 1);
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    }
}
