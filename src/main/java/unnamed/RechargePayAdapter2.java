/*
 * List adapter for recharge payment options. Each row shows the item's name and logo and is
 * checked only when its position equals selectedIndex. It also gets a click listener built from
 * the adapter, the position, the holder and the item.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.RechargeItem;

import f4bzgksh10.onci.q6l5agx.R;
public final class RechargePayAdapter2 extends AIGiftListAdapter {
    /**
     * The field defaults to 0, so the row at index 0 starts checked.
     */
    public int selectedIndex;
    public IndexedCallback<RechargeItem> payItems;

    @Override
    public final void bindItem(ItemViewHolder helper, Object data, int index) {
        RechargeItem item = (RechargeItem) data;
        Intrinsics.checkNotNullParameter(helper, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setText(R.id.tv_item_recharge_pay, item.getShowName());
        helper.loadImage(R.id.iv_item_recharge_pay, 0, 8, item.getLogo());
        // Binding every row against selectedIndex means a change there takes effect as rows are
        // rebound.
        helper.setChecked(R.id.iv_check, this.selectedIndex == index);
        helper.setOnClickListener(new RechargeItemClickListener(this, index, helper, item));
    }

    public RechargePayAdapter2(FragmentActivity ctx) {
        super(ctx, null, R.layout.item_ai2_recharge_pay);
    }
}
