/*
 * Binds liked short videos into rows showing the video name, a like count and a cover image. The
 * tvNum view is hidden on every row.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.ClickNum;
import com.ralrenia.cache.bean.ShortVideoBean;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextUtil;

public final class MyLikeShortAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {
    public MyLikeShortAdapter() {
        super(R.layout.item_my_like_short);
    }

    @Override
    public final void convert(BaseViewHolder helper, ShortVideoBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        TextView tvTitle = helper.getView(R.id.tv_mv_title);
        TextUtil.setText(tvTitle, item.getVideo_name());
        ImageView ivCover = helper.getView(R.id.iv_cover);

        // ClickNum may be absent, so its like count is read only when it is present.
        ClickNum clickNum = item.getClickNum();
        // With no click counts the like field shows 0, as the other short video lists do.
        helper.setText(R.id.tv_like, String.valueOf(clickNum != null ? clickNum.getLike() : 0));

        // setGone with false hides the view (GONE) rather than showing it.
        helper.setGone(R.id.tvNum, false);

        // Loads the cover URL into the row's image view through the shared loader.
        ImageLoader.INSTANCE.loadImage(ivCover, item.getVideo_img());

    }

}
