/*
 * Binds product search results in the product list's row layout. The title is shown in full with
 * the search keywords highlighted in the primary colour, instead of being shortened. The follow
 * button's text and background follow the subscription flag, and its taps go to the child-click
 * listener.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.ProductData;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.TextUtil;

public final class ProductMatchKeywordsAdapter extends BaseQuickAdapter<ProductData, BaseViewHolder> {

    public final String keywords;

    public ProductMatchKeywordsAdapter(String keywords) {
        super(R.layout.item_product_list);
        this.keywords = keywords;
    }

    @Override
    public final void convert(BaseViewHolder helper, ProductData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoader.INSTANCE.loadImage(ivCover, item.getIcon());

        helper.setText(R.id.tv_tag, item.getNation());

        TextView tvName = helper.getView(R.id.tv_name);
        // The colour is resolved from the title view's own context; the keywords are the ones
        // given to the constructor.
        tvName.setText(TextUtil.highlightKeywords(ListUtils.getColor(tvName.getContext(), R.color.colorPrimary), item.getTitle(), this.keywords));

        helper.setText(R.id.tv_hot, item.getPlays());
        helper.setText(R.id.tv_works, item.getVideos());
        helper.setText(R.id.tv_subscriber, item.getSubscribs() + "");

        int strId;
        TextView tvSubscribe = helper.getView(R.id.tv_follow);
        // Only 0 counts as not subscribed; any other value shows the subscribed text and the
        // normal button background.
        if (item.getIs_subscrib() == 0) {
            strId = R.string.subscribe;
            helper.setBackgroundRes(R.id.tv_follow, R.drawable.gradient_primary_r50);
        } else {
            strId = R.string.has_subscribe;
            helper.setBackgroundRes(R.id.tv_follow, R.drawable.shape_btn_normal);
        }

        helper.setText(R.id.tv_follow, strId);
        helper.addOnClickListener(R.id.tv_follow);
    }
}
