/*
 * Binds recharge payment options into list rows. Each row shows the item's name and logo and gets
 * a highlighted or plain background depending on whether its position equals the dialog's
 * selectedPosition. Each row also gets a click listener carrying the dialog, position, adapter and
 * holder. The selection itself lives in PaymentDialog, not in the adapter.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.RechargeItem;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RechargePayAdapter extends AIGiftListAdapter {
    public final PaymentDialog dialog;

    @Override
    public final void bindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        RechargeItem rechargeItem = (RechargeItem) obj;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(rechargeItem, "item");
        itemViewHolder.setText(R.id.tv_item_recharge_pay, rechargeItem.getShowName());
        itemViewHolder.loadImage(R.id.iv_item_recharge_pay, 0, 8, rechargeItem.getLogo());
        updateSelection(itemViewHolder, i);
        itemViewHolder.setOnClickListener(new PayTypeClickListener(this.dialog, i, this, itemViewHolder));
    }

    public final void updateSelection(ItemViewHolder itemViewHolder, int i) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        // Only the row at selectedPosition gets the selected shape. Calling this after the
        // position changes repaints a row without rebinding its text or image.
        itemViewHolder.setBackgroundResource(R.id.lly_item_recharge_pay, this.dialog.selectedPosition == i ? R.drawable.shape_ai_oringe_line_select_bg_r5 : R.drawable.shape_ai_oringe_line_normal_bg_r5);
    }

    public RechargePayAdapter(PaymentDialog paymentDialog, Activity activity, List<RechargeItem> list) {
        super(activity, list, R.layout.item_ai_pay_type);
        this.dialog = paymentDialog;
    }
}
