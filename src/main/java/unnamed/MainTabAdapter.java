/*
 * Binds main-tab items to image tab views built from layout_item_tab_image. Normal and disabled
 * items show the unselected resource and nav image, while selected items show the selected
 * resource and selected image. For a normal item, the v_point view is also shown only when the nav
 * name id equals "8".
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ralrenia.cache.bean.AIMainTabBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MainTabAdapter extends BaseTabAdapter<AIMainTabBean> {
    public MainTabAdapter(Activity activity, List<AIMainTabBean> list) {
        super(activity, list, R.layout.layout_item_tab_image);
    }

    @Override // unnamed.BaseAdapter2
    public final void bindItem(ImageViewHolder holder, AIMainTabBean item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        holder.loadImage(item.unselectRes(), item.getNavImage());
        boolean showPoint = Intrinsics.areEqual(item.getNavNameId(), "8");
        View pointView = holder.findView(R.id.v_point);
        // Returning here lets a layout without a v_point view still bind its image.
        if (pointView == null) {
            return;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden point takes no layout space.
        pointView.setVisibility(showPoint ? 0 : 8);
    }

    @Override // unnamed.BaseAdapter2
    public final void bindDisabledItem(ImageViewHolder holder, AIMainTabBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.loadImage(item.unselectRes(), item.getNavImage());
    }

    @Override // unnamed.BaseAdapter2
    public final void bindSelectedItem(ImageViewHolder holder, AIMainTabBean item, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.loadImage(item.selectRes(), item.getSelectedImage());
    }
}
