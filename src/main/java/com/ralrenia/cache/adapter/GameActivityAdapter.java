/*
 * Shows two-column rows of an activity's condition and title. The row whose layout position equals
 * the data size gets different background drawables from the rest.
 */
package com.ralrenia.cache.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.GameActivityEntity;

import f4bzgksh10.onci.q6l5agx.R;
public final class GameActivityAdapter extends BaseQuickAdapter<GameActivityEntity, BaseViewHolder> {

    public GameActivityAdapter() {
        super(R.layout.item_game_activity);
    }

    @Override
    public final void convert(BaseViewHolder holder, GameActivityEntity item) {
        TextView tvLeft = holder.getView(R.id.tv_left);
        TextView tvRight = holder.getView(R.id.tv_right);
        // A null item shows empty text in both columns.
        tvLeft.setText(item!=null?item.getCondition():null);
        tvRight.setText(item!=null?item.getTitle():null);
        //设置背景
        if (holder.getLayoutPosition() == getData().size()) {
            tvLeft.setBackgroundResource(R.drawable.shape_yellow_eec08b_line_rlb6);
            tvRight.setBackgroundResource(R.drawable.shape_yellow_eec08b_line_rrb6);
        } else {
            tvLeft.setBackgroundResource(R.drawable.shape_yellow_eec08b_line);
            tvRight.setBackgroundResource(R.drawable.shape_yellow_eec08b_line);
        }
    }
}
