/*
 * Shows subscription products in a list in which placeholder items appear as add buttons. An item
 * with product id 0 and an empty title shows "+" text instead of an image, while real products
 * show their image, or their icon if they have no image.
 */
package com.ralrenia.cache.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.SubscriptionProduct;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ImageLoader;

public class SubscriptionProAdapter extends BaseQuickAdapter<SubscriptionProduct, BaseViewHolder>{
    public SubscriptionProAdapter(List<SubscriptionProduct> arrayList) {
        super(R.layout.item_sub_video, arrayList);
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public final void convert(BaseViewHolder helper, SubscriptionProduct item) {
        ImageView headImage = helper.getView(R.id.iv_head);
        TextView addText = helper.getView(R.id.tv_add);
        // Both conditions must hold, so an item with product id 0 that has a title still renders
        // as a normal product.
        if (item.getProduct_id() == 0 && TextUtils.isEmpty(item.getTitle())) {
            addText.setVisibility(View.VISIBLE);
            headImage.setVisibility(View.GONE);
            // At position 0 the placeholder shows only "+"; at other positions a second line
            // reading "subscribe more" is added.
            addText.setText(helper.getLayoutPosition() == 0 ? "+" : "+\n订阅更多");
        }else {
            headImage.setVisibility(View.VISIBLE);
            addText.setVisibility(View.GONE);
            // The image field is preferred; the icon is used only when the image is null or empty.
            String url = TextUtils.isEmpty(item.getImage()) ? item.getIcon() : item.getImage();
            ImageLoader.loadCover(headImage, url);
        }
    }
}
