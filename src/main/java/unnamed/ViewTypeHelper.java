package unnamed;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.StarRecommend;

/**
 * Maps a home module view type value (1 to 13) to its holder kind (0 to 12), and opens a
 * recommended star's page when one is tapped in the star row.
 */
public final class ViewTypeHelper implements BaseQuickAdapter.OnItemClickListener {

    public static int ordinalOf(int typeValue) {
        return typeValue - 1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        StarRecommend star = (StarRecommend) adapter.getItem(position);
        if (star == null) {
            return;
        }
        ARouter.getInstance().build("/star/starDetail")
                .withString("id", star.getId())
                .withString("avatar", star.getAvatar())
                .navigation();
    }
}
