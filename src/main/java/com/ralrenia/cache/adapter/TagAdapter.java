/*
 * Puts each movie tag's title into an item_list_tag row; binding that one text is all it does.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.CacheMovie;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TagAdapter extends BaseQuickAdapter<CacheMovie.Tag, BaseViewHolder> {

    public TagAdapter(List<CacheMovie.Tag> data) {
        super(R.layout.item_list_tag, data);

    }

    @Override
    public final void convert(BaseViewHolder helper, CacheMovie.Tag item) {
        // These Kotlin checks throw right away on a null holder or tag instead of letting the
        // failure surface later inside setText.
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setText(R.id.tvTag, item.getTitle());

    }
}
