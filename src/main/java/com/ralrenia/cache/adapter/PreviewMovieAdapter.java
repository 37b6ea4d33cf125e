/*
 * Shows preview movies from a list given at construction. Each row has its hot time text and its
 * hot picture loaded into the cover view.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MoviesPreview;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ImageLoader;

public class PreviewMovieAdapter extends BaseQuickAdapter<MoviesPreview, BaseViewHolder> {

    public PreviewMovieAdapter(List<MoviesPreview> recommendList) {
        super(R.layout.item_preview_movie, recommendList);
    }

    @Override
    public final void convert(BaseViewHolder helper, MoviesPreview movies) {
        helper.setText(R.id.tv_time, movies.getHot_time());

        // The getView result is cast to ImageView because the loader takes that type.
        ImageLoader.INSTANCE.loadImage((ImageView) helper.getView(R.id.iv_cover), movies.getHot_pic());
    }
}
