/*
 * Binds product rows: cover icon, nation tag, a title shortened to fit, and play, video and
 * subscriber counts. A follow button takes its text, background and text colour from the
 * subscription flag. Taps on the follow button go to the adapter's child-click listener.
 */
package com.ralrenia.cache.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.ProductData;

import f4bzgksh10.onci.q6l5agx.R;

import androidx.core.content.ContextCompat;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends BaseQuickAdapter<ProductData, BaseViewHolder> {

    public ProductAdapter() {
        super(R.layout.item_product_list);
    }

    @Override
    public final void convert(BaseViewHolder helper, ProductData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoader.INSTANCE.loadImage(ivCover, item.getIcon());

        helper.setText(R.id.tv_tag, item.getNation());

        // Titles wider than 14 units (non-ASCII chars count double) are cut and end in "..."
        String spanStr;
        String title = item.getTitle();
        // Null or empty titles pass through unchanged.
        if (TextUtils.isEmpty(title)) {
            spanStr = title;
        } else {
            spanStr = title;
            int windowsLen = 0;
            int lin = 0;
            for (int i = 0; i < title.length(); i++) {
                char c = title.charAt(i);
                windowsLen += c < 128 ? 1 : 2;
                // lin marks where to cut: at the character that brings the width to exactly 14, or
                // at a wide character that jumps it from 13 to 15. Width only grows, so at most
                // one of these fires, and one always fires once the total exceeds 14.
                if (14 == windowsLen || (c >= 128 && 15 == windowsLen)) {
                    lin = i;
                }
            }
            if (windowsLen > 14) {
                // substring stops before lin. For example, 15 ASCII letters set lin to 13 and show
                // 13 letters plus "...". Eight CJK characters set lin to 6 and show six of them.
                spanStr = title.substring(0, lin) + "...";
            }
        }

        helper.setText(R.id.tv_name, spanStr);
        helper.setText(R.id.tv_hot, item.getPlays());
        helper.setText(R.id.tv_works, item.getVideos());
        helper.setText(R.id.tv_subscriber, item.getSubscribs() + "");

        TextView tvSubscribe = helper.getView(R.id.tv_follow);
        helper.setText(R.id.tv_follow, item.getIs_subscrib() == 0 ? R.string.subscribe : R.string.has_subscribe);
        tvSubscribe.setBackgroundResource(item.getIs_subscrib() == 1 ? R.drawable.shape_btn_normal : R.drawable.gradient_primary_r50);

        tvSubscribe.setTextColor(ContextCompat.getColor(mContext, item.getIs_subscrib() == 1 ? R.color.txt_color_1 : R.color.txt_btn_color));

        helper.addOnClickListener(R.id.tv_follow);
    }
}
