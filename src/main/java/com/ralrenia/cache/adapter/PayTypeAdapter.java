/*
 * Lists payment methods with name and logo, giving the checked item a bordered background and the
 * others a plain one.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.RechargeListData;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;

public class PayTypeAdapter extends BaseQuickAdapter<RechargeListData, BaseViewHolder> {
    public PayTypeAdapter() {
        super(R.layout.item_pay_type);
    }

    @Override
    public final void convert(BaseViewHolder helper, RechargeListData item) {
        LinearLayout llyRoot = helper.getView(R.id.lly_item_recharge_pay);
        ImageView ivLogo = helper.getView(R.id.iv_item_recharge_pay);

        helper.setText(R.id.tv_item_recharge_pay, item.getShow_name());
        // The highlight comes only from each item's isChecked flag; the adapter keeps no selection
        // of its own.
        llyRoot.setBackgroundResource(item.isChecked() ? R.drawable.shape_oringe_line_white_bg_r5 : R.drawable.shape_white_r5);

        ImageLoader.load(ivLogo, item.getLogo());
    }
}
