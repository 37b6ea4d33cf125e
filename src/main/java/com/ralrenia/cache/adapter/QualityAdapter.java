/*
 * Lists video quality options. The selected row's name is drawn in the primary colour and the
 * others in white. VIP-only qualities get a VIP icon after the name.
 */
package com.ralrenia.cache.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.Quality;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import androidx.core.content.ContextCompat;

public class QualityAdapter extends BaseQuickAdapter<Quality, BaseViewHolder> {

    /**
     * Layout position of the highlighted row. The default 0 highlights the first row, and the
     * caller must refresh rows after changing it.
     */
    public int selectedPosition = 0;

    public QualityAdapter(List qualityList) {
        super(R.layout.item_simple_text, qualityList);
    }

    @Override
    public final void convert(BaseViewHolder helper, Quality quality) {
        TextView tvTitle = helper.getView(R.id.simple_text);
        tvTitle.setText(quality.getName());
        tvTitle.setTextColor(ContextCompat.getColor(mContext, selectedPosition == helper.getLayoutPosition() ? R.color.colorPrimary : f4bzgksh10.onci.q6l5agx.R.color.white));
        if (quality.isVip()) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_vip);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // Clears the icon so a recycled row that showed a VIP quality does not keep it.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
