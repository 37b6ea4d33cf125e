/*
 * Binds hot short-video items into a card showing the video title, its cover image and a like
 * count, with the tvNum badge hidden for every row.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.dc.HotShortVideoItem;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import unnamed.TextUtil;
import kotlin.jvm.internal.Intrinsics;

public final class HotShortAdapter extends BaseQuickAdapter<HotShortVideoItem, BaseViewHolder> {
    public HotShortAdapter() {
        super(R.layout.item_my_like_short);
    }

    @Override
    public final void convert(BaseViewHolder helper, HotShortVideoItem item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        TextUtil.setTitle((TextView) helper.getView(R.id.tv_mv_title), item.getVideo_name());
        ImageView iv_cover = (ImageView) helper.getView(R.id.iv_cover);
        // String.valueOf makes the count display as text; an int passed to setText would instead
        // be read as a string resource id.
        helper.setText(R.id.tv_like, String.valueOf(item.getLike()));
        // False hides tvNum unconditionally, whatever the item holds.
        helper.setGone(R.id.tvNum, false);
        ImageLoader.INSTANCE.loadImage(iv_cover, item.getVideo_img());
    }
}
