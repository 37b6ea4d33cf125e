/*
 * Binds each suggested search keyword to a tag in item_tag_search, showing its title with a "#"
 * prefix in the primary colour; the base adapter keeps the constructor's list and calls convert
 * once for each row it binds.
 */
package com.ralrenia.cache.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.SearchLikeWordsItem;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ListUtils;

public final class SearchKeywordsTagAdapter extends BaseQuickAdapter<SearchLikeWordsItem, BaseViewHolder> {

    public SearchKeywordsTagAdapter(List<SearchLikeWordsItem> data) {
        super(R.layout.item_tag_search, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, SearchLikeWordsItem item) {
        TextView view = helper.getView(R.id.tvTag);
        // Passing 0 clears the layout's background, so the tag shows as coloured text only.
        view.setBackgroundResource(0);
        view.setTextColor(ListUtils.getColor(view.getContext(), R.color.colorPrimary));
        helper.setText(R.id.tvTag, "#" + item.getTitle());
    }
}
