/*
 * Binds movie search results into rows. Each row's title is drawn with the search keywords
 * highlighted in the primary colour. The shared AuthHolder.bindMovieItem helper binds the rest of
 * the row.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.Movies;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.AuthHolder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.TextUtil;

/**
 * 电影搜索结果展示
 */
public final class MovieMatchKeywordsAdapter extends BaseQuickAdapter<Movies, BaseViewHolder> {

    /**
     * The search term is fixed for the adapter's lifetime, so a new search needs a new adapter.
     */
    public final String keywords;

    public MovieMatchKeywordsAdapter(String keywords) {
        super(R.layout.item_mv_land);
        this.keywords = keywords;
    }

    @Override
    public final void convert(BaseViewHolder helper, Movies item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        Context context = this.mContext;
        Intrinsics.checkNotNullExpressionValue(context, "mContext");

        TextView tvTitle = helper.getView(R.id.tv_mv_title);
        String keywords = this.keywords;
        // The keywords must be non-null here, or binding the row fails before any text is set.
        Intrinsics.checkNotNullParameter(keywords, "keywords");
        tvTitle.setText(TextUtil.highlightKeywords(ListUtils.getColor(context, R.color.colorPrimary), item.getTitle(), keywords));

        AuthHolder.bindMovieItem(context, helper, item, false);
    }
}
