/*
 * Shows each video tag's title in an item_tag_flow row; convert sets only the text, so all styling
 * comes from the layout.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.VideoTag;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

public final class SearchTagAdapter extends BaseQuickAdapter<VideoTag, BaseViewHolder> {

    public SearchTagAdapter(List<VideoTag> data) {
        super(R.layout.item_tag_flow, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, VideoTag item) {
        helper.setText(R.id.tvTag, item .getTitle());
    }
}
