/*
 * Binds history entries of CacheMovie into a card showing the formatted title, duration text,
 * cover image and a corner mark worked out by MovieUtils from price, type and purchase flag.
 * Unlike the home movie card, there is no visibility toggling, so the duration label is always
 * filled.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.CacheMovie;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import unnamed.MovieUtils;
import unnamed.TextUtil;
import kotlin.jvm.internal.Intrinsics;

public final class MineHistoryAdapter extends BaseQuickAdapter<CacheMovie, BaseViewHolder> {
    public MineHistoryAdapter() {
        super(R.layout.item_mine_history);

    }
    @Override
    public final void convert(BaseViewHolder helper, CacheMovie item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        TextUtil.setTitle((TextView) helper.getView(R.id.tv_mv_title), item.getTitle());
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView ivPic = helper.getView(R.id.iv_cover);
        // A null or empty duration just leaves the label blank; no branch hides it.
        tv_time.setText(item.getDuration());
        ImageLoader.INSTANCE.loadImage(ivPic, item.getCover());

        // The base class context is checked non-null before it reaches the corner-mark helper.
        final Context mContext = this.mContext;
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
        MovieUtils.bindCornerMark(helper, mContext, item.getPrice(), item.getType(), item.getIs_buy());
    }
}
