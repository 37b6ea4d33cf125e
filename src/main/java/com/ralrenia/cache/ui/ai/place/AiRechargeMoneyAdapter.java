/*
 * Binds one recharge amount tile in a grid. The item's checked flag sets the tile background, the
 * selected state of three text views and the colours of two of them, and the price fills two
 * labels. A benefit label shows either a fixed bonus or a percentage, or is hidden when neither
 * applies.
 */
package com.ralrenia.cache.ui.ai.place;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.RechargeMoney;

import f4bzgksh10.onci.q6l5agx.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class AiRechargeMoneyAdapter extends BaseQuickAdapter {

    public AiRechargeMoneyAdapter() {
        super(R.layout.ai_item_recharge_money);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item in this adapter must be a RechargeMoney; any other type fails this cast with
        // a ClassCastException.
        RechargeMoney rechargeMoney = (RechargeMoney) o;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(rechargeMoney, "item");
        LinearLayout lLyMoney = (LinearLayout) baseViewHolder.getView(R.id.lly_item_recharge_money);
        TextView tvUnit = (TextView) baseViewHolder.getView(R.id.tv_unit);
        TextView tvMoney = (TextView) baseViewHolder.getView(R.id.tv_money);
        TextView tvMoneyBottom = (TextView) baseViewHolder.getView(R.id.tv_money_bottom);
        lLyMoney.setBackgroundResource(rechargeMoney.isChecked() ? R.drawable.shape_ai_oringe_line_select_bg_r5 : R.drawable.shape_ai_oringe_line_normal_bg_r5);
        tvMoney.setSelected(rechargeMoney.isChecked());
        tvUnit.setSelected(rechargeMoney.isChecked());
        tvMoneyBottom.setSelected(rechargeMoney.isChecked());
        PlayerApplication appContext = PlayerApplication.appContext;
        // The colour is read after setSelected, so isSelected already mirrors isChecked: white
        // when checked, gray otherwise.
        int bottomColorRes = tvMoneyBottom.isSelected() ? f4bzgksh10.onci.q6l5agx.R.color.white : R.color.main_bottom_gray;
        tvMoneyBottom.setTextColor(ContextCompat.getColor(appContext, bottomColorRes));
        PlayerApplication unitAppContext = PlayerApplication.appContext;
        int unitColorRes = tvMoneyBottom.isSelected() ? f4bzgksh10.onci.q6l5agx.R.color.white : R.color.main_bottom_gray;
        tvUnit.setTextColor(ContextCompat.getColor(unitAppContext, unitColorRes));
        // Appends a fixed ".00" suffix, so a price of 50 shows as "50.00" here and as plain "50"
        // in tv_money.
        tvMoneyBottom.setText(rechargeMoney.getPrice() + ".00");
        baseViewHolder.setText(R.id.tv_money, rechargeMoney.getPrice());
        // A non-zero bonus amount wins over the percentage. price_give 10 shows the give_money
        // string with 10. price_give 0 with price_per "0" hides the label. price_give 0 with
        // price_per "5" shows 送5%.
        if (rechargeMoney.getPrice_give() == 0) {
            // This is a string comparison, so only the exact text "0" hides the label; a value
            // such as "0.0" would still show it.
            if (Intrinsics.areEqual(rechargeMoney.getPrice_per(), "0")) {
                baseViewHolder.setGone(R.id.tv_benefit, false);
                return;
            } else {
                baseViewHolder.setGone(R.id.tv_benefit, true);
                baseViewHolder.setText(R.id.tv_benefit, "送" + rechargeMoney.getPrice_per() + '%');
                return;
            }
        } else {
            baseViewHolder.setGone(R.id.tv_benefit, true);
            baseViewHolder.setText(R.id.tv_benefit, this.mContext.getString(R.string.give_money, new Object[]{Integer.valueOf(rechargeMoney.getPrice_give())}));
            return;
        }
    }
}
