/*
 * Fills a horizontal list of star recommendation entries, each row showing a name and an avatar
 * image; the list given to the constructor is the adapter's backing data.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.StarRecommend;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class HomeActressAdapter extends BaseQuickAdapter<StarRecommend, BaseViewHolder> {

    public HomeActressAdapter(ArrayList<StarRecommend> data) {
        super(R.layout.item_actress_hor, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, StarRecommend item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView head = helper.getView(R.id.iv_head);
        helper.setText(R.id.tv_name, item.getUname());
        String avatar = item.getAvatar();

        // getView returns null when the layout lacks iv_head, so this fails fast here instead of
        // inside the loader. The girl_default drawable is handed to loadAvatar together with the
        // avatar URL.
        Intrinsics.checkNotNullExpressionValue(head, "head");
        ImageLoader.INSTANCE.loadAvatar(R.drawable.girl_default, head, avatar);
    }
}
