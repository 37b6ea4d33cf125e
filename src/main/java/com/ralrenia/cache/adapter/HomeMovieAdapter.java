/*
 * Binds movie items into the landscape movie card: formatted title, optional duration badge, a
 * corner mark worked out by MovieUtils from price, type and purchase state, and a cover image. The
 * adapter starts with no data list; items reach it through the base class.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.Movies;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import unnamed.MovieUtils;
import unnamed.TextUtil;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMovieAdapter extends BaseQuickAdapter<Movies, BaseViewHolder> {
    public HomeMovieAdapter() {
        super(R.layout.item_mv_land);

    }

    @Override
    public final void convert(BaseViewHolder helper, Movies item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        TextUtil.setTitle((TextView) helper.getView(R.id.tv_mv_title), item.getTitle());
        ImageView iv_cover = (ImageView) helper.getView(R.id.iv_cover);
        ImageView iv_cover2 = (ImageView) helper.getView(R.id.iv_cover2);

        // With BaseViewHolder.setGone, true shows the view and false hides it, so the duration
        // badge appears only when a non-empty duration string exists.
        if (!TextUtils.isEmpty(item.getDuration())) {
            helper.setGone(R.id.tvNum, true);
            helper.setText(R.id.tvNum, item.getDuration());
        } else {
            helper.setGone(R.id.tvNum, false);
        }

        // mContext is the base adapter's context field. It is checked non-null before being passed
        // to the corner-mark helper.
        Context mContext = this.mContext;
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
        MovieUtils.bindCornerMark(helper, mContext, item.getPrice(), item.getType(), item.getIs_buy());

        // Both cover views are made visible on every bind because holders are reused; only
        // iv_cover receives the image.
        iv_cover.setVisibility(View.VISIBLE);
        iv_cover2.setVisibility(View.VISIBLE);
        ImageLoader.INSTANCE.loadImage(iv_cover, item.getCover());
    }
}
