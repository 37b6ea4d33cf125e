/*
 * Shows menu entries over a list handed in at construction, each entry an icon resource and a name
 * from a MineBean.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MineBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MyFootprintFragmentAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {

    /**
     * Rows appear in the order of the given list.
     */
    public MyFootprintFragmentAdapter(ArrayList data) {
        super(R.layout.item_my_foot_print, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MineBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        helper.setImageResource(R.id.ivMenu, item.getDrawableRes());
        helper.setText(R.id.tvMenu, item.getName());
    }
}
