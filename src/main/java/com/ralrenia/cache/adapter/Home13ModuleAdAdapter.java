/*
 * Shows the grid of module titles at the top of a home category page, with an option to force
 * white text.
 */
package com.ralrenia.cache.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MovieModuleBean;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 首页13分类顶部九宫格
 */

public final class Home13ModuleAdAdapter extends BaseQuickAdapter<MovieModuleBean, BaseViewHolder> {
    /**
     * Fixed when the adapter is built. When false, the text colour from the layout is kept.
     */
    public final boolean whiteText;

    @SuppressWarnings("unchecked")
    public Home13ModuleAdAdapter(List<? extends MovieModuleBean> items, boolean whiteText) {
        // The cast is unchecked at run time. The adapter only calls getTitle, which every
        // MovieModuleBean provides.
        super(R.layout.item_home_5_grid_module, (List<MovieModuleBean>) items);
        this.whiteText = whiteText;
    }

    @Override
    public final void convert(BaseViewHolder helper, MovieModuleBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView tv_text = (TextView)helper.getView(R.id.tv_text);
        if (whiteText) {
            // White is set only when enabled and is never reset. Since whiteText cannot change,
            // every row this adapter binds gets the same colour.
            tv_text.setTextColor(Color.WHITE);
        }
        tv_text.setText(item.getTitle());
    }
}
