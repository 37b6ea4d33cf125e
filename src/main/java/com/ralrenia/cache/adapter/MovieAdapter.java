/*
 * Binds movie items into the landscape card by passing context, holder and item to
 * AuthHolder.bindMovie with false as the last flag. MovieAdapterVertical differs only in its
 * layout and in passing true.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.Movies;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.AuthHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MovieAdapter extends BaseQuickAdapter<Movies, BaseViewHolder> {
    public MovieAdapter() {
        super(R.layout.item_mv_land);
    }

    @Override
    public final void convert(BaseViewHolder helper, Movies item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // Fails fast if the base class context is not yet set.
        final Context mContext = this.mContext;
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");

        AuthHolder.bindMovie(mContext, helper, item, false);
    }
}
