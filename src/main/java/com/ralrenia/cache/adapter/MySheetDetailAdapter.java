/*
 * Binds the videos of a sheet into rows with title, duration and cover. A corner mark is worked
 * out by MovieUtils from price, type and purchase state. An optional check icon marks selection.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.SheetDetail;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MovieUtils;

public final class MySheetDetailAdapter extends BaseQuickAdapter<SheetDetail.VideoSheet, BaseViewHolder> {

    /**
     * 是否显示勾选
     */
    public boolean showCheck = false;

    public MySheetDetailAdapter() {
        super(R.layout.item_folder_movie);
    }

    @Override
    public final void convert(BaseViewHolder helper, SheetDetail.VideoSheet item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_num, item.getDuration());

        ImageView ivCover = helper.getView(R.id.iv_cover);

        // showCheck applies to all rows at once: true shows the check icon and false makes it
        // GONE. After changing it, the caller must refresh rows already on screen.
        helper.setGone(R.id.iv_check, this.showCheck);
        // The icon follows each item's own isCheck flag even while hidden, so toggling showCheck
        // reveals the current selection.
        helper.setBackgroundRes(R.id.iv_check, item.isCheck() ? R.drawable.icon_checked : R.drawable.icon_uncheck);

        ImageLoader.INSTANCE.loadImage(ivCover, item.getCover());

        Context mContext = this.mContext;
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
        MovieUtils.bindCornerMark(helper, mContext, item.getPrice(), item.getType(), item.getIs_buy());
    }
}
