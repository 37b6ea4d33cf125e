/*
 * Binds gold transaction records in two layouts chosen by each entity's item type: 1 for recharge
 * and 2 for withdrawal. Shared fields are filled first. Withdrawal rows also get their bank
 * fields, and the status text is coloured by status code.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.GameGoldRecordEntity;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class GameGoldRecordAdapter extends BaseMultiItemQuickAdapter<GameGoldRecordEntity, BaseViewHolder> {

    public GameGoldRecordAdapter() {
        // Starts with an empty list; records are supplied later through the base adapter.
        super(new ArrayList<>());
        addItemType(1, R.layout.item_game_record_recharge);
        addItemType(2, R.layout.item_game_record_withdraw);
    }

    @Override
    public final void convert(BaseViewHolder holder, GameGoldRecordEntity item) {
        if (item == null) {
            return;
        }
        //设置通用UI
        holder.setText(R.id.tv_type, item.getTypeValue());
        holder.setText(R.id.tv_status, item.getStatusValue());
        holder.setText(R.id.tv_money, item.getAskAmount());
        holder.setText(R.id.tv_date, item.getCreated_at());
        //设置提现其特有的UI
        if (item.getItemType() == 2) {
            holder.setText(R.id.tv_bank_num, item.getBankNum());
            holder.setText(R.id.tv_bank, item.getBank_name());
        }
        //设置颜色
        int statusColor = R.color.gray_acacac;
        switch (item.getStatus()) {
            case 1:
            case 3:
            case 4:
                statusColor = R.color.gray_acacac;
                break;
            case 5:
                statusColor = R.color.blue_87c3ff;
                break;
            case 2:
                statusColor = R.color.red_ff8787;
                break;
        }
        // The colour resource is resolved against the application context, not the adapter's
        // context.
        holder.setTextColor(R.id.tv_status, ContextCompat.getColor(PlayerApplication.appContext, statusColor));
    }
}
