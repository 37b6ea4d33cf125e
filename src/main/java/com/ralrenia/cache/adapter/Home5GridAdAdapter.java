/*
 * Binds ad items into a five-column grid with a title, an oval cover and an optional subscript
 * image. The whiteText flag, fixed when the adapter is built, turns every title white; otherwise
 * the layout colour stays. Each convert call rebinds a recycled view, so text and subscript
 * visibility are set on every pass.
 */
package com.ralrenia.cache.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.AdDataItem;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class Home5GridAdAdapter extends BaseQuickAdapter<AdDataItem, BaseViewHolder> {
    /**
     * Final, so the colour choice applies uniformly to every row of this adapter.
     */
    public final boolean whiteText;

    public Home5GridAdAdapter(List<AdDataItem> ad, boolean whiteText) {
        super(R.layout.item_home_5_grid_ad, ad);

        this.whiteText = whiteText;
    }

    @Override
    public final void convert(BaseViewHolder helper, AdDataItem item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_text = helper.getView(R.id.tv_text);
        ImageView iv_subscript = helper.getView(R.id.iv_subscript);

        if (whiteText) {
            tv_text.setTextColor(Color.WHITE);
        }
        tv_text.setText(item.getTitle());
        ImageLoader.INSTANCE.loadOvalImage(iv_img, item.cover(), 12, R.drawable.default_image_oval, true);
        // An empty or null subscript URL hides the badge. Both branches set visibility so a reused
        // holder never keeps a stale subscript.
        if (TextUtils.isEmpty(item.getSubscript())) {
            iv_subscript.setVisibility(View.GONE);
        } else {
            iv_subscript.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadRoundedImage(iv_subscript, item.getSubscript(), 12, 0, 8);
        }

    }
}
