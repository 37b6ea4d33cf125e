/*
 * Binds AI template items into rows of the parent gift-list layout, choosing the image source and
 * click handler from each item's content type. The row's sv_temp view is always hidden. The
 * constructor passes a null list and the ai2_item_image_temp layout up to AIGiftListAdapter, and
 * sets up the selection fields.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.AITemplateBean;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class AiTemplateAdapter2 extends AIGiftListAdapter {

    public final Activity activity2;
    public boolean selectable;
    public int selectedPosition;

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int index) {
        AITemplateBean bean = (AITemplateBean) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(bean, "item");
        holder.setVisible(R.id.sv_temp, false);
        // Content type 2 loads getPic and uses a ClickDispatcher that carries the bean. Every
        // other type loads getPictureUrl and uses an ActionClickListener that does not receive the
        // bean.
        if (bean.getContentType() != 2) {
            holder.setImage(R.id.iv_icon, R.drawable.default_image_oval, 0, bean.getPictureUrl());
            holder.setClickListener(new ActionClickListener(2));
        } else {
            holder.setImage(R.id.iv_icon, R.drawable.default_image_oval, 0, bean.getPic());
            holder.setClickListener(new ClickDispatcher(this, 2, bean));
        }
    }

    public AiTemplateAdapter2(Activity activity) {
        super(activity, null, R.layout.ai2_item_image_temp);
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A selectedPosition of -1 lies before any valid index, so no row starts out selected.
        this.selectedPosition = -1;
        this.selectable = true;
        this.activity2 = activity;
    }
}
