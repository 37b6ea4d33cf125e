/*
 * Lists payment methods with name and logo, plus a check icon whose background shows whether the
 * item is checked.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.RechargeListData;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;

public class RechargePayAdapter extends BaseQuickAdapter<RechargeListData, BaseViewHolder> {

    public RechargePayAdapter() {
        super(R.layout.item_recharge_pay);
    }

    @Override
    public final void convert(BaseViewHolder helper, RechargeListData item) {
        ImageView ivLogo = helper.getView(R.id.iv_item_recharge_pay);

        helper.setText(R.id.tv_item_recharge_pay, item.getShow_name());
        ImageLoader.load(ivLogo, item.getLogo());

        // Checked state comes from each item alone, so which rows look checked depends only on how
        // the caller sets the flags.
        helper.setBackgroundRes(R.id.iv_check, item.isChecked() ? R.drawable.icon_checked : R.drawable.icon_uncheck);
    }
}
