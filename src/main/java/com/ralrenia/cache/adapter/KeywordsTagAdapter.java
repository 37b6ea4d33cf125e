/*
 * Shows each keyword entry as a tag in a flow layout, binding only its keyword text. The list
 * passed to the constructor becomes the adapter data.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.KeyWords;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KeywordsTagAdapter extends BaseQuickAdapter<KeyWords, BaseViewHolder> {

    public KeywordsTagAdapter(List data) {
        super(R.layout.item_tag_flow, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, KeyWords item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        helper.setText(R.id.tvTag, item.getKeywords());
    }
}
