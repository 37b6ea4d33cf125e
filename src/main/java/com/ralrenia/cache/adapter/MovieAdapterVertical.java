/*
 * Portrait counterpart of MovieAdapter: it binds through the same AuthHolder.bindMovie call, but
 * uses item_mv_land_portrait and passes true as the final flag.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.Movies;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.AuthHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MovieAdapterVertical extends BaseQuickAdapter<Movies, BaseViewHolder> {
    public MovieAdapterVertical() {
        super(R.layout.item_mv_land_portrait);
    }

    @Override
    public final void convert(BaseViewHolder helper, Movies item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        final Context mContext = this.mContext;
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");

        // The flag is the only input that differs from the landscape adapter; its effect is
        // decided inside bindMovie.
        AuthHolder.bindMovie(mContext, helper, item, true);
    }
}
