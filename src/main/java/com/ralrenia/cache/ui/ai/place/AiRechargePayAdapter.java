/*
 * Binds payment channel rows. Each RechargeListData item supplies the row's name, a logo that is
 * loaded into the row image, and a checked flag that swaps the check icon. The constructor is
 * protected, so only this package or subclasses can create it.
 */
package com.ralrenia.cache.ui.ai.place;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.RechargeListData;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;

/**
 * Payment channel rows. Items must be RechargeListData.
 */
public class AiRechargePayAdapter extends BaseQuickAdapter {
    protected AiRechargePayAdapter() {
        super(R.layout.item_ai_recharge_pay);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        RechargeListData rechargeListData = (RechargeListData) o;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_item_recharge_pay);
        baseViewHolder.setText(R.id.tv_item_recharge_pay, rechargeListData.getShow_name());
        ImageLoader.loadImage(imageView, rechargeListData.getLogo());
        // The background, not the image source, carries the checked or unchecked icon.
        baseViewHolder.setBackgroundRes(R.id.iv_check, rechargeListData.isChecked() ? R.drawable.ai_recharge_type_select : R.drawable.icon_uncheck);
    }
}
