/*
 * Shows video tags as plain text chips, capped at twelve while limited is true.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.VideoTag;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlowTagAdapter extends BaseQuickAdapter<VideoTag, BaseViewHolder> {

    public boolean limited = true;
    public FlowTagAdapter(int layoutResId, List<VideoTag> data) {
        super(layoutResId, data);
    }

    @Override
    public final int getItemCount() {
        // With limited set, 20 tags report 12 and 7 tags report 7. When limited is false, every
        // item is reported. A change to limited shows up when the list is next refreshed.
        if(limited && super.getItemCount() >= 12){
            return 12;
        }else{
            return super.getItemCount();
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, VideoTag item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setText(R.id.tvTag, item.getTitle());
    }
}
