/*
 * Binds ad items into a two-column grid, one convert call per bound row, showing a rounded cover
 * image and an optional subscript image over it.
 */
package com.ralrenia.cache.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.AdDataItem;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class Home2GridAdAdapter extends BaseQuickAdapter<AdDataItem, BaseViewHolder> {
    public Home2GridAdAdapter(List ad) {
        super(R.layout.item_home_2_grid_ad, ad);
    }

    @Override
    public final void convert(BaseViewHolder helper, AdDataItem item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_subscript = helper.getView(R.id.iv_subscript);

        ImageLoader.INSTANCE.loadRoundedImage(iv_img, item.getCover(), 12, 0, 8);

        // TextUtils.isEmpty treats null and "" alike, so a missing subscript hides the view. Both
        // branches set visibility because the holder may be reused from a row that showed a
        // subscript.
        if (TextUtils.isEmpty(item.getSubscript())) {
            iv_subscript.setVisibility(View.GONE);
        } else {
            iv_subscript.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadRoundedImage(iv_subscript, item.getSubscript(), 12, 0, 8);
        }
    }
}
