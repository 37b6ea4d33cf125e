package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.AdDataItem;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.AdItemClickListener;
import unnamed.ImageLoader;
import unnamed.n41;

/**
 * Game icon list; passes 0 as the layout id.
 */
public final class MineGamesAdapter extends BaseQuickAdapter<AdDataItem, BaseViewHolder> {

    protected MineGamesAdapter() {
        super(0);
    }

    @Override
    public final void convert(BaseViewHolder helper, AdDataItem item) {
        n41.f(helper, "helper");
        n41.f(item, "item");

        ImageView iv_icon = helper.getView(R.id.iv_icon);

        ImageLoader.INSTANCE.loadImage(iv_icon, item.getPic());

        // The whole row handles the tap, with the icon view and the item handed to the click
        // listener.
        helper.itemView.setOnClickListener(new AdItemClickListener(iv_icon, 0, item));
    }
}
