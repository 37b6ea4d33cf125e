/*
 * Binds home-feed short videos to grid items: like-count text, a centre-cropped cover that uses
 * the oval image as both placeholder and error image, and a publish label shown only for items
 * whose is_top is 1.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.ClickNum;
import com.ralrenia.cache.bean.VideoHomeBean;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ShortVideoHomeAdapter extends BaseQuickAdapter<VideoHomeBean, BaseViewHolder> {

    public ShortVideoHomeAdapter() {
        super(R.layout.item_short_video_home);
    }

    @Override
    public final void convert(BaseViewHolder helper, VideoHomeBean bean) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(bean, "bean");
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ClickNum clickNum = bean.getClickNum();
        // A null ClickNum gives "0"; otherwise getLike() is boxed and written out as its decimal
        // string, for example 37 becomes "37".
        helper.setText(R.id.tv_like, String.valueOf(clickNum != null ? Integer.valueOf(clickNum.getLike()) : 0));
        // The cover fills its view, with the oval placeholder while it loads or when it fails.
        ImageLoader.load(ivCover, bean.getVideo_img(), com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.default_image_oval).error(R.drawable.default_image_oval).centerCrop());
        // Any is_top value other than 1 hides tvPublish.
        if (bean.is_top() == 1) {
            helper.setGone(R.id.tvPublish, true);
        } else {
            helper.setGone(R.id.tvPublish, false);
        }
    }
}
