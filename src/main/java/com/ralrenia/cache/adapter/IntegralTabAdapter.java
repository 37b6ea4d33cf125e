/*
 * Renders integral category tabs as checkable text views, taking the checked state from each
 * item's isCheck flag.
 */
package com.ralrenia.cache.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.dc.IntegralType;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class IntegralTabAdapter extends BaseQuickAdapter<IntegralType, BaseViewHolder> {
    public IntegralTabAdapter(ArrayList tabs) {
        super(R.layout.layout_tabs, tabs);
    }

    @Override
    public final void convert(BaseViewHolder helper, IntegralType item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        helper.setText(R.id.tvTabs, item == null ? null : item.getTitle());
        CheckedTextView tvTabs = helper.getView(R.id.tvTabs);
        // A null item gets no title and an unchecked state. Setting the checked state on every
        // bind clears whatever a recycled tab showed before.
        boolean isCheck = item != null && item.isCheck();
        tvTabs.setChecked(isCheck);
    }
}
