/*
 * Lists nations by title and shows a check mark only beside items whose check flag is set.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.Nation;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

public class AreaSelectAdapter extends BaseQuickAdapter<Nation, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder helper, Nation item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // Visibility is set on every bind, so recycled rows do not keep a stale mark.
        helper.setVisible(R.id.iv_check, item.isCheck());

    }
    public AreaSelectAdapter(List<Nation> data) {
        super(R.layout.item_area_select, data);
    }
}
