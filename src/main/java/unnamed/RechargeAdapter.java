/*
 * List adapter for recharge payment items that binds each item's name, logo and check mark and
 * attaches a click listener. Single selection is tracked as one index. An item is shown checked
 * when its position equals selectedIndex, and bindCheckState can be called again on a holder to
 * refresh that mark after the index changes.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.RechargeItem;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeAdapter extends AIGiftListAdapter {
    public IndexedCallback onItemClickListener;
    /**
     * Starts at 0, so the first item appears checked until something changes the index.
     */
    public int selectedIndex;

    public RechargeAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity, null, R.layout.item_ai_recharge_pay);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object obj, int i) {
        RechargeItem rechargeItemBean = (RechargeItem) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(rechargeItemBean, "item");
        holder.setText(R.id.tv_item_recharge_pay, rechargeItemBean.getShowName());
        // Only the logo URL comes from the item; 0 and 8 are passed unchanged to the holder's
        // image loader.
        holder.loadImage(R.id.iv_item_recharge_pay, 0, 8, rechargeItemBean.getLogo());
        bindCheckState(holder, i);
        // The listener receives the adapter, position, holder and item, so it can update selection
        // state and redraw this row.
        holder.setItemClickListener(new PayItemClickListener(this, i, holder, rechargeItemBean));
    }

    public final void bindCheckState(ItemViewHolder itemViewHolder, int i) {
        // With selectedIndex 2, position 2 gets the checked icon and every other position, for
        // example 0 or 3, gets the unchecked one.
        itemViewHolder.setImageResource(R.id.iv_check, this.selectedIndex == i ? R.drawable.icon_checked : R.drawable.icon_uncheck);
    }
}
