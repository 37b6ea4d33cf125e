/*
 * Binds each module entry of a horizontally scrolling home row to a recycled item view, showing a
 * title, a rank number that starts at one, and an oval cover image. The list passed to the
 * constructor becomes the adapter's data, and whiteText decides whether titles are drawn white.
 */
package com.ralrenia.cache.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MovieModuleBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class Home14ModuleAdAdapter extends BaseQuickAdapter<MovieModuleBean, BaseViewHolder> {
    /**
     * Fixed at construction, so every row of one adapter gets the same title colour; when false
     * the layout's own colour is kept.
     */
    public final boolean whiteText;

    public Home14ModuleAdAdapter(List<? extends MovieModuleBean> ad, boolean whiteText) {
        super(R.layout.item_home_hor_scroll_module, (List<MovieModuleBean>) ad);
        this.whiteText = whiteText;
    }

    @Override
    public final void convert(BaseViewHolder helper, MovieModuleBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        TextView tv_text = helper.getView(R.id.tv_text);
        TextView tv_num = helper.getView(R.id.tv_num);
        ImageView iv_img = helper.getView(R.id.iv_img);

        if (whiteText) {
            tv_text.setTextColor(Color.WHITE);
        }
        tv_text.setText(item.getTitle());
        // The layout position is zero-based, so adding one makes the first row show 1 and the
        // fifth show 5.
        tv_num.setText(String.valueOf(helper.getLayoutPosition() + 1));
        ImageLoader.INSTANCE.loadOvalImage(iv_img, item.getImg_url(), 12, R.drawable.default_image_oval, true);
    }
}
