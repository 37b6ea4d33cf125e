/*
 * Shows membership benefits as icons with titles, sizing each row so that together they fill a
 * fixed width.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MyVipEntity;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Router;

public final class RightAdapter extends BaseQuickAdapter<MyVipEntity.MyVipInfoEntity, BaseViewHolder> {
    public RightAdapter() {
        super(R.layout.item_right2);
    }

    @Override
    public final void convert(BaseViewHolder helper, MyVipEntity.MyVipInfoEntity item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        ImageView ivIcon = helper.getView(R.id.iv_right);
        ImageLoader.INSTANCE.loadImage(ivIcon, item.getCover());

        helper.setText(R.id.tv_title, item.getTitle());
        // Items share a 276dp wide row evenly
        helper.itemView.getLayoutParams().width = Router.dpToPx(this.mContext, 276) / getItemCount();
    }
}
