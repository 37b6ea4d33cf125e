/*
 * Lists recharge gift tiers. Each row shows an order amount and a coin range, and the last row
 * gets rounded bottom backgrounds.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.RechargeGiftConfig;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

public final class GiftConfigAdapter extends BaseQuickAdapter<RechargeGiftConfig, BaseViewHolder> {

    public GiftConfigAdapter(ArrayList<RechargeGiftConfig> giftConfigs) {
        super(R.layout.item_gift_config, giftConfigs);
    }

    @Override
    public final void convert(BaseViewHolder helper, RechargeGiftConfig item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_amount, item.getMax_order_price());
        // Example: min_coin 10 and max_coin 50 show as 10—50金币.
        helper.setText(R.id.tv_gold, item.getMin_coin() + "—" + item.getMax_coin() + "金币");
        //设置底部圆角
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setBackgroundRes(R.id.tv_amount, R.drawable.shape_tran30_r20_bottom);
            helper.setBackgroundRes(R.id.tv_gold, R.drawable.shape_tran30_r20_bottom2);
        } else {
            helper.setBackgroundRes(R.id.tv_amount, R.drawable.shape_tran30);
            helper.setBackgroundRes(R.id.tv_gold, R.drawable.shape_tran30);
        }

    }
}
