/*
 * List adapter that binds each VipPackage into the VIP item layout: name, price, gift coins, gift
 * VIP days, discount text and description. Rows are shown or hidden from the package's flag and
 * amounts, and the open-now button gets a ViewClickAction built from this adapter, 6 and the
 * package.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.VipPackage;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * --VipPackageAdapter--
 * --VIP套餐界面适配器--
 */
public final class VipPackageAdapter extends AIGiftListAdapter {
    public Function1<? super VipPackage, Unit> onOpenClick;

    public VipPackageAdapter(FragmentActivity activity) {
        super(activity, null, R.layout.ai_item_rv_vip_list);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object item, int position) {
        // The cast comes before the null checks, so an item of another type throws
        // ClassCastException first.
        VipPackage vipPackage = (VipPackage) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(vipPackage, "item");
        holder.setText(R.id.tv_title, vipPackage.getName());
        holder.setText(R.id.tv_amount, String.valueOf(vipPackage.price()));
        // 0 is VISIBLE and 4 INVISIBLE, so the activity tag keeps its space when hidden, while the
        // gift rows below use 8 (GONE) and collapse.
        if (vipPackage.isActivity()) {
            holder.setVisibility(R.id.tv_vip_activity, 0);
        } else {
            holder.setVisibility(R.id.tv_vip_activity, 4);
        }
        // Gift coins is a float, so any positive amount, even 0.5, shows the row with
        // giftCoinsText.
        if (vipPackage.getGiftCoins() > 0.0f) {
            holder.setVisibility(R.id.tv_vip_money, 0);
            holder.setText(R.id.tv_vip_money, vipPackage.giftCoinsText());
        } else {
            holder.setVisibility(R.id.tv_vip_money, 8);
        }
        if (vipPackage.getGiftVip() > 0) {
            holder.setVisibility(R.id.tv_vip_day, 0);
            holder.setText(R.id.tv_vip_day, vipPackage.giftVipText());
        } else {
            holder.setVisibility(R.id.tv_vip_day, 8);
        }
        // Example: original price 30.0 and price 25.0 give 5.0, shown as 已优惠￥ followed by
        // ListUtils.formatAmount("5.0"); zero or a negative difference leaves the text empty.
        float discount = vipPackage.getOriginalPrice() - vipPackage.getPrice();
        String str = "";
        holder.setText(R.id.mtv_discount_amount, discount > 0.0f ? "已优惠￥" + ListUtils.formatAmount(String.valueOf(vipPackage.getOriginalPrice() - vipPackage.getPrice())) : str);
        holder.setText(R.id.tv_desc, StringUtils.replace(vipPackage.getVipDesc(), "|", "\n"));
        holder.setOnClickListener(R.id.tv_open_now, new ViewClickAction(this, 6, vipPackage));
    }
}
