/*
 * Binds recharge amount items, showing each price, a bonus label and a selected state, and keeps
 * one selected position across list updates. bindItem fills in the views, applies selection
 * through updateSelection and attaches a click listener that carries this adapter, the position
 * and the holder. refreshSelection re-points selectedIndex at the entry in an incoming list that
 * has the same price.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.RechargeAmountBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeMoneyAdapter2 extends AIGiftListAdapter {
    /**
     * Starts at 0, so the first item shows as selected before any choice is made.
     */
    public int selectedIndex;

    public RechargeMoneyAdapter2(FragmentActivity fragmentActivity) {
        super(fragmentActivity, null, R.layout.item_ai2_recharge_money);
    }

    @Override
    public final void bindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        RechargeAmountBean rechargeAmountBean = (RechargeAmountBean) obj;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(rechargeAmountBean, "item");
        itemViewHolder.setText(R.id.tv_money, rechargeAmountBean.getPrice());
        // A nonzero priceGive shows a fixed amount, such as 送￥5. Otherwise a pricePer other than
        // "0" shows a percentage, such as 送10%, and "0" hides the label.
        if (rechargeAmountBean.getPriceGive() == 0) {
            if (Intrinsics.areEqual(rechargeAmountBean.getPricePer(), "0")) {
                itemViewHolder.setVisible(R.id.tv_benefit, false);
            } else {
                itemViewHolder.setVisible(R.id.tv_benefit, true);
                itemViewHolder.setText(R.id.tv_benefit, "送" + rechargeAmountBean.getPricePer() + '%');
            }
        } else {
            itemViewHolder.setVisible(R.id.tv_benefit, true);
            itemViewHolder.setText(R.id.tv_benefit, "送￥" + rechargeAmountBean.getPriceGive());
        }
        updateSelection(itemViewHolder, i);
        itemViewHolder.setClickListener(new ItemClickListener2(this, i, itemViewHolder, 1));
    }

    /**
     * The background and the amount text are both marked selected only when i equals
     * selectedIndex.
     */
    public final void updateSelection(ItemViewHolder itemViewHolder, int i) {
        itemViewHolder.setSelected(R.id.fl_bg, this.selectedIndex == i);
        itemViewHolder.setSelected(R.id.tv_money, this.selectedIndex == i);
    }

    public final void refreshSelection(List<RechargeAmountBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The previous selection is fetched with getItem at the current selectedIndex before the
        // new list is scanned.
        RechargeAmountBean rechargeAmountBean = (RechargeAmountBean) getItem(this.selectedIndex);
        boolean found = false;
        // Keep the previously selected price selected if the new list still contains it
        if (rechargeAmountBean != null) {
            int size = list.size();

            // The first entry whose price text equals the old one wins. For example, an old price
            // "30" found at index 2 sets selectedIndex to 2.
            int i = 0;
            while (true) {
                if (i < size) {
                    RechargeAmountBean rechargeAmountBean2 = list.get(i);
                    if (Intrinsics.areEqual(rechargeAmountBean.getPrice(), rechargeAmountBean2.getPrice())) {
                        found = true;
                        this.selectedIndex = i;
                        break;
                    }
                    i++;
                }
                else {
                    break;
                }
            }
        }
        if (this.selectedIndex > list.size() - 1) {
            this.selectedIndex = list.size() - 0;
        }
        else if (!found) {
            this.selectedIndex = 0;
        }
    }
}
