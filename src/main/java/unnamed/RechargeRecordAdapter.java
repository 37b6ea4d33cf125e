/*
 * Binds pay history records into item_recharge_history rows. Each row gets a fixed icon and has
 * its text colours set in code on every bind: white for title and amount, light grey for status
 * and time.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.ralrenia.cache.bean.vip.PayHistoryItemEntity;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Rows of the AI trade and consumption records, in the light-on-dark colours of the AI pages.
 */
public final class RechargeRecordAdapter extends AIGiftListAdapter<PayHistoryItemEntity> {

    public RechargeRecordAdapter(Activity activity) {
        super(activity, null, R.layout.item_recharge_history);
    }

    @Override
    public void bindItem(ItemViewHolder holder, PayHistoryItemEntity item, int position) {
        holder.setText(R.id.tv_item_recharge_history_title, item.getLog_name());
        String amount = item.getAmount();
        // Amounts without a leading minus get a plus sign, so "12" shows as "+12" while "-5" stays
        // "-5". getAmount must not return null here.
        holder.setText(R.id.tv_item_recharge_history_money, amount.startsWith("-") ? amount : "+" + amount);
        // A status of 0 shows the success text, and any other value shows the waiting text.
        holder.setText(R.id.tv_item_recharge_history_status, item.getStatus() == 0 ? "成功" : "等待");
        holder.setText(R.id.tv_item_recharge_history_time, item.getAddtime());
        holder.setImageResource(R.id.ivIcon, R.drawable.icon_ai_pay_history);
        ((TextView) holder.getView(R.id.tv_item_recharge_history_title)).setTextColor(Color.WHITE);
        ((TextView) holder.getView(R.id.tv_item_recharge_history_money)).setTextColor(Color.WHITE);
        ((TextView) holder.getView(R.id.tv_item_recharge_history_status)).setTextColor(Color.parseColor("#A6B1D4"));
        ((TextView) holder.getView(R.id.tv_item_recharge_history_time)).setTextColor(Color.parseColor("#A6B1D4"));
    }
}
