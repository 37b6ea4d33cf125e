/*
 * Maps GamesBean list items to item kinds, view types and layout ids for a list with more than one
 * row type.
 */
package unnamed;

import com.ralrenia.cache.bean.GamesBean;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class GamesViewTypeProvider extends CertificateChecker {

    @Override
    public int getItemKind(Object item) {
        Intrinsics.checkNotNullParameter((GamesBean) item, "item");
        // Type 1 maps to kind 1, and any other type maps to kind 2.
        return ((GamesBean) item).getType() != 1 ? 2 : 1;
    }

    @Override
    public int getViewType(Object item) {
        Intrinsics.checkNotNullParameter((GamesBean) item, "item");
        return ((GamesBean) item).viewType();
    }

    /**
     * viewTypeId 获取layoutId
     * @return layoutId R.layout....
     */
    @Override
    public int getLayoutId(int viewType) {
        // View types 1 and 2 share the item layout. Every other value, including unknown ones,
        // gets the title layout.
        if (viewType == 1 || viewType == 2) {
            return R.layout.item_games_right_item;
        }
        return R.layout.item_games_right_title;
    }
}
