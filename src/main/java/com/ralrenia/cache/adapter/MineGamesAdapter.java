/*
 * Binds ad items as game icon rows, loading each pic URL into iv_icon and making a row tap open
 * that ad. The constructor is protected and the class is final, so only code in this package can
 * create it.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.AdDataItem;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.AdNavigator;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Game icon list, a row per icon.
 */
public final class MineGamesAdapter extends BaseQuickAdapter<AdDataItem, BaseViewHolder> {

    protected MineGamesAdapter() {
        super(R.layout.item_mine_games);
    }

    @Override
    public final void convert(BaseViewHolder helper, AdDataItem item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        ImageView iv_icon = helper.getView(R.id.iv_icon);

        // Each bind sets a new listener that captures this row's item and replaces the holder's
        // earlier one, so a reused row opens the ad it now shows. The activity is looked up from
        // the view's context only at tap time.
        ImageLoader.INSTANCE.loadImage(iv_icon, item.getPic());

        // The whole row handles the tap, which opens the item's ad.
        helper.itemView.setOnClickListener(v -> AdNavigator.openAdItem(
                com.blankj.utilcode.util.ActivityUtils.getActivityByContext(v.getContext()), item));
    }
}
