/*
 * Shows filter options as buttons with one highlighted position. convert compares each row's
 * adapter position with selectedPosition to choose the light or normal background and text colour,
 * and setSelectedPosition changes that position and redraws every row.
 */
package com.ralrenia.cache.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

public final class StarFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is highlighted until another one is chosen; a value outside
     * the list highlights no row.
     */
    public int selectedPosition;

    public StarFilterAdapter() {
        super(R.layout.item_star_filter);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = helper.itemView;
        ((TextView) itemView.findViewById(R.id.tvItem)).setText(item);
        ((TextView) itemView.findViewById(R.id.tvItem)).setBackgroundResource(helper.getAdapterPosition() != selectedPosition ? R.drawable.shape_btn_normal : R.drawable.shape_btn_light);
        TextView tvItem = itemView.findViewById(R.id.tvItem);
        tvItem.setTextColor(helper.getAdapterPosition() != selectedPosition ? mContext.getResources().getColor(R.color.two_btn_txt_normal) : mContext.getResources().getColor(R.color.two_btn_txt_light));
    }

    /**
     * A full refresh repaints both the previously selected row and the newly selected one.
     */
    public final void setSelectedPosition(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }
}
