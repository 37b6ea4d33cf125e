/*
 * Binds ad items to rows showing a title and an image, and opens the item through AdNavigator when
 * the row is tapped.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.AdDataItem;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import unnamed.AdNavigator;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityAdapter extends BaseQuickAdapter<AdDataItem, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder baseViewHolder, AdDataItem adDataItem) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        ImageView ivHead = baseViewHolder.getView(R.id.iv_head);

        // A null item passes null for both the title and the image instead of failing here.
        baseViewHolder.setText(R.id.tv_name,adDataItem !=null?adDataItem.getTitle():null);

        ImageLoader.INSTANCE.loadImage(ivHead,adDataItem != null ? adDataItem.getPic() : null);

        // The listener captures the item bound at this moment. The activity is looked up from the
        // clicked view's context only when the tap happens.
        baseViewHolder.itemView.setOnClickListener(v -> AdNavigator.openAdItem(
                com.blankj.utilcode.util.ActivityUtils.getActivityByContext(v.getContext()), adDataItem));

    }

    public ActivityAdapter(ArrayList<AdDataItem> list) {
        super(R.layout.item_activity,list);
    }
}
