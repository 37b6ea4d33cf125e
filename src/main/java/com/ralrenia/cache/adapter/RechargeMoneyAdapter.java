/*
 * Binds top-up amount choices. Each row shows the price, and the checked item gets a selected
 * background and state. A bonus label is built from either a fixed gift or a percentage.
 */
package com.ralrenia.cache.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.RechargeMoney;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeMoneyAdapter extends BaseQuickAdapter<RechargeMoney, BaseViewHolder> {

    public RechargeMoneyAdapter() {
        super(R.layout.item_recharge_money);
    }

    @Override
    public final void convert(BaseViewHolder helper, RechargeMoney item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        LinearLayout llyRoot = helper.getView(R.id.lly_item_recharge_money);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvMoney = helper.getView(R.id.tv_money);

        llyRoot.setBackgroundResource(item.isChecked() ? R.drawable.bg_recharge_money_selected : R.drawable.bg_recharge_money_unselected);
        tvMoney.setSelected(item.isChecked());
        tvUnit.setSelected(item.isChecked());

        helper.setText(R.id.tv_money, item.getPrice());
        String content;

        // A fixed gift takes precedence. A percentage is shown only when no gift is set, e.g.
        // price_per "10" gives "送10%".
        if (item.getPrice_give() == 0) {
            if (Intrinsics.areEqual(item.getPrice_per(), "0")) {
                helper.setGone(R.id.tv_benefit, false);
                // The early return skips setting the label text, since the label is hidden when
                // there is no bonus at all.
                return;
            } else {
                content = "送" + item.getPrice_per() + "%";
                helper.setGone(R.id.tv_benefit, true);
            }
        } else {
            // The gift amount is formatted into the give_money string resource.
            content = mContext.getString(R.string.give_money, item.getPrice_give());
            helper.setGone(R.id.tv_benefit, true);
        }

        helper.setText(R.id.tv_benefit, content);
    }
}
