/*
 * Binds payment history rows: name, signed amount, status label and time, with an optional dark
 * palette. The sign comes from the adapter's flowType rather than from the amount.
 */
package com.ralrenia.cache.adapter.vip;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.vip.PayHistoryItemEntity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PriceFormats;
import unnamed.StringUtils;
import unnamed.TextUtil;

public final class RechargeHistoryAdapter extends BaseQuickAdapter<PayHistoryItemEntity, BaseViewHolder> {
    /**
     * The constructor does not set this, so it stays 0 unless the caller assigns it. Only 1 gives
     * "+", and any other value gives "-".
     */
    public int flowType;
    /**
     * Defaults to false; when true, each bind switches the icon and text colours to the dark
     * palette.
     */
    public boolean darkMode;

    public RechargeHistoryAdapter(ArrayList<PayHistoryItemEntity> items) {
        super(R.layout.item_recharge_history, items);
    }

    @Override
    public final void convert(BaseViewHolder helper, PayHistoryItemEntity item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView tvTitle = (TextView) helper.getView(R.id.tv_item_recharge_history_title);
        tvTitle.setText(item.getLog_name() );
        TextView tvMoney = (TextView) helper.getView(R.id.tv_item_recharge_history_money);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_item_recharge_history_status);
        TextView tvTime = (TextView) helper.getView(R.id.tv_item_recharge_history_time);
        Intrinsics.checkNotNullExpressionValue(tvMoney, "tvMoney");
        Number formatMoney = null;
        String amount = item.getAmount();
        Intrinsics.checkNotNullExpressionValue(amount, "item.amount");
        // An amount that is not numeric falls back to 0.0 instead of failing the bind.
        try {
            formatMoney = Double.parseDouble(amount);
        } catch (Exception e) {
            formatMoney = 0.0;
        }
        // Every "-" is removed from the formatted number, so the amount's own sign is dropped. For
        // example, "-30" with flowType 1 shows "+" followed by the formatted 30.
        String str = StringUtils.replace(formatMoney != null ? PriceFormats.formatNumber(true, formatMoney.doubleValue()) : "", "-", "");
        String obj = this.flowType == 1 ? "+" : "-";
        TextUtil.setTextIfPresent(tvMoney, obj + str);
        // A status of 0 maps to the success label; any other value shows the waiting label.
        String obj2 = item.getStatus() == 0 ? "成功" : "等待";
        TextUtil.setTextIfPresent(tvStatus, obj2);
        String addtime = item.getAddtime();
        TextUtil.setTextIfPresent(tvTime, addtime);
        // Dark mode swaps in a different icon, uses white for the title and amount, and uses a
        // muted blue-grey for the status and time.
        if (this.darkMode) {
            helper.setImageResource(R.id.ivIcon, R.drawable.icon_ai_pay_history);
            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
            tvMoney.setTextColor(Color.parseColor("#FFFFFF"));
            tvStatus.setTextColor(Color.parseColor("#A6B1D4"));
            tvTime.setTextColor(Color.parseColor("#A6B1D4"));
        }
    }
}
