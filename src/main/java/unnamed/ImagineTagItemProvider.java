/*
 * Maps tag items to view types and layouts. The view type is the item's own type; type 0 uses the
 * tag flow layout, and every other type uses the title layout.
 */
package unnamed;

import com.ralrenia.cache.bean.imagine.Tags;

import f4bzgksh10.onci.q6l5agx.R;
public final class ImagineTagItemProvider extends CertificateChecker {
    @Override
    public final int getViewType(Object obj) {
        // The cast throws ClassCastException for items that are not Tags.
        Tags item = (Tags) obj;
        NullChecks.checkParameter(item, "item");
        return item.getItemType();
    }

    @Override
    public final int getLayoutId(int viewType) {
         return viewType == 0 ? R.layout.app_item_tag_flow : R.layout.ai_item_imagine_title;
    }
}
