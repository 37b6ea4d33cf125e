/*
 * Binds one recharge amount to a grid cell, taking the cell border, the text selection and the
 * text colours from the item's checked flag, and choosing which bonus label to show. An item with
 * a non-zero price_give shows the formatted give_money string. Otherwise, a price_per other than
 * "0" shows a percentage bonus. With neither, the benefit label is hidden.
 */
package com.ralrenia.cache.ui.ai2.place;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.RechargeMoney;

import f4bzgksh10.onci.q6l5agx.R;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class AiRechargeMoneyAdapter extends BaseQuickAdapter<RechargeMoney, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, RechargeMoney rechargeMoney) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(rechargeMoney, "item");
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.lly_item_recharge_money);
        TextView unitText = (TextView) baseViewHolder.getView(R.id.tv_unit);
        TextView moneyText = (TextView) baseViewHolder.getView(R.id.tv_money);
        TextView bottomText = (TextView) baseViewHolder.getView(R.id.tv_money_bottom);
        // Every visual state here comes from the checked flag, so a selection change only needs
        // the flag toggled and the cell rebound.
        linearLayout.setBackgroundResource(rechargeMoney.isChecked() ? R.drawable.shape_ai_oringe_line_select_bg_r5 : R.drawable.shape_ai_oringe_line_normal_bg_r5);
        moneyText.setSelected(rechargeMoney.isChecked());
        unitText.setSelected(rechargeMoney.isChecked());
        bottomText.setSelected(rechargeMoney.isChecked());
        bottomText.setTextColor(ContextCompat.getColor(PlayerApplication.appContext, bottomText.isSelected() ? f4bzgksh10.onci.q6l5agx.R.color.white : R.color.main_bottom_gray));
        // The colour follows bottomText's selected state, which was just set from the same checked
        // flag, so both labels switch together.
        unitText.setTextColor(ContextCompat.getColor(PlayerApplication.appContext, bottomText.isSelected() ? f4bzgksh10.onci.q6l5agx.R.color.white : R.color.main_bottom_gray));
        // Worked example: a price of 30 gives the bottom line "30.00".
        bottomText.setText("" + rechargeMoney.getPrice() + ".00");
        baseViewHolder.setText(R.id.tv_money, rechargeMoney.getPrice());
        // In this BaseViewHolder, setGone(id, true) shows the view and false hides it. Example:
        // price_give 0 with price_per "10" shows "送10%", and price_give 5 shows give_money
        // formatted with 5. The early returns keep the give_money branch below from running.
        if (rechargeMoney.getPrice_give() == 0) {
            if (Intrinsics.areEqual(rechargeMoney.getPrice_per(), "0")) {
                baseViewHolder.setGone(R.id.tv_benefit, false);
                return;
            } else {
                baseViewHolder.setGone(R.id.tv_benefit, true);
                baseViewHolder.setText(R.id.tv_benefit, "送" + rechargeMoney.getPrice_per() + '%');
                return;
            }
        }
        baseViewHolder.setGone(R.id.tv_benefit, true);
        baseViewHolder.setText(R.id.tv_benefit, this.mContext.getString(R.string.give_money, Integer.valueOf(rechargeMoney.getPrice_give())));
    }

    public AiRechargeMoneyAdapter() {
        super(R.layout.ai_item_recharge_money);
    }
}
