/*
 * Shows each recharge option's name and logo, and gives the checked option a selected border
 * background.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.RechargeListData;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;

//Ai支付类型
public class AiPayTypeAdapter extends BaseQuickAdapter<RechargeListData, BaseViewHolder> {

    /**
     * Only a layout is passed here, so the rows come from data supplied to the adapter later.
     */
    public AiPayTypeAdapter() {
        super(R.layout.item_ai_pay_type);
    }

    @Override
    public final void convert(BaseViewHolder helper, RechargeListData item) {
        LinearLayout mLLyRecharge = helper.getView(R.id.lly_item_recharge_pay);
        ImageView mIvRecharge = helper.getView(R.id.iv_item_recharge_pay);
        helper.setText(R.id.tv_item_recharge_pay, item.getShow_name());
        // Both branches set a background, so a recycled row does not keep the selected look from
        // an item it showed before.
        if (item.isChecked()) {
            mLLyRecharge.setBackgroundResource(R.drawable.shape_ai_oringe_line_select_bg_r5);
        }else{
            mLLyRecharge.setBackgroundResource(R.drawable.shape_ai_oringe_line_normal_bg_r5);
        }
        ImageLoader.displayImage(mIvRecharge,item.getLogo());
    }
}
