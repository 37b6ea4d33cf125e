/*
 * Binds a star's top movies: vertical cover, title, a corner mark that MovieUtils chooses from
 * price, type and purchase state, and an optional activity strip whose text, colour, image and
 * alpha come from the corner-maker config cached in AppCache. When AppCache returns no config, the
 * activity views are not touched and keep whatever state they already had.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.TopMovie;


import unnamed.AppCache;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MovieUtils;

public final class StarTopMovieAdapter extends BaseQuickAdapter<TopMovie, BaseViewHolder> {

    public StarTopMovieAdapter() {
        super(R.layout.item_star_top_movie);
    }

    @Override
    public final void convert(BaseViewHolder helper, TopMovie item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = helper.itemView;
        ImageView ivImage = (ImageView) itemView.findViewById(R.id.image);
        ImageLoader.loadCover(ivImage, item.getCover_vertical());
        ((TextView) itemView.findViewById(R.id.title)).setText(item.getTitle());
        // The adapter's own context is checked for null before it is passed to MovieUtils, and a
        // null price is passed as an empty string.
        Context mContext = this.mContext;
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
        String price = item.getPrice();
        if (price == null) price = "";
        MovieUtils.bindCornerMark(helper, mContext, price, item.getType(), item.is_buy());

        // 设置活动标题和图标
        Context context = helper.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "helper.itemView.context");

        // The config is read on every bind, so changes in AppCache take effect as rows rebind.
        ConfigEntity.VideoCornerMaker maker = AppCache.getCornerMaker();
        if (maker != null) {
            String iconText = maker.getMovie_show_bottom_title();

            TextView ivText = (TextView) helper.getView(R.id.tv_activity_title);
            if (ivText != null) {
                // The text and the image share the alpha value from the config.
                ivText.setAlpha(maker.getAlpha());
            }
            String bottom_color = maker.getMovie_show_bottom_color();
            if (!TextUtils.isEmpty(bottom_color) && ivText != null) {
                // Color.parseColor throws IllegalArgumentException on a malformed value, so the
                // configured colour has to be a valid colour string such as "#FF8800".
                ivText.setTextColor(Color.parseColor(bottom_color));
            }
            // An empty title hides the text view; otherwise the view is shown with that title.
            if (TextUtils.isEmpty(iconText)) {
                if (ivText != null) {
                    ivText.setVisibility(View.GONE);
                }
            } else {
                if (ivText != null) {
                    ivText.setVisibility(View.VISIBLE);
                }
                if (ivText != null) {
                    ivText.setText(iconText);
                }
            }

            String iconImgUrl = maker.getMovie_show_bottom_img();

            ImageView ivBgActivity = (ImageView) helper.getView(R.id.iv_activity_image);
            if (ivBgActivity != null) {
                ivBgActivity.setAlpha(maker.getAlpha());
            }

            // An empty image URL hides the image view; otherwise the view is shown and ImageLoader
            // loads the URL with the oval default drawable.
            if (TextUtils.isEmpty(iconImgUrl)) {
                if (ivBgActivity != null) {
                    ivBgActivity.setVisibility(View.GONE);
                }
            } else {
                if (ivBgActivity != null) {
                    ivBgActivity.setVisibility(View.VISIBLE);
                }
                ImageLoader.load(ivBgActivity, iconImgUrl, 8, R.drawable.default_image_oval, true);
            }
        }
    }
}
