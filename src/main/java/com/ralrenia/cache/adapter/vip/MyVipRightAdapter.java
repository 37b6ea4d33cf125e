/*
 * Shows one VIP benefit per item_right row: a rounded cover image, a title and a subtitle.
 */
package com.ralrenia.cache.adapter.vip;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MyVipEntity;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class MyVipRightAdapter extends BaseQuickAdapter<MyVipEntity.MyVipPurviewListEntity, BaseViewHolder> {

    public MyVipRightAdapter() {
        super(R.layout.item_right);
    }

    @Override
    public final void convert(BaseViewHolder helper, MyVipEntity.MyVipPurviewListEntity item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView ivRight = (ImageView) helper.getView(R.id.iv_right);
        // The cover URL is passed along with ic_head_l as the default drawable and two numeric
        // settings for the rounded load.
        ImageLoader.glideImageLoader.loadRoundedImageWithDefaults(ivRight, item.getCover(), 0, R.drawable.ic_head_l, 4);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_sub_title, item.getSub_title());
    }
}
