/*
 * Labels each video-line row with a fixed prefix followed by the row's position counted from one;
 * the String item itself is never read.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchVideoLineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SwitchVideoLineAdapter() {
        super(R.layout.item_video_line);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        helper.setText(R.id.tv_line, "线路"+(helper.getBindingAdapterPosition()+1));
    }
}
