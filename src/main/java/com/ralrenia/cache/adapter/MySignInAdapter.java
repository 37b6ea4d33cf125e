/*
 * Shows the days of a sign-in list. Each row gets its day label from its position and its coin
 * reward from the item, and is marked selected when that day is signed.
 */
package com.ralrenia.cache.adapter;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MySignInItemEntity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

public class MySignInAdapter extends BaseQuickAdapter<MySignInItemEntity, BaseViewHolder> {

    public MySignInAdapter(List<MySignInItemEntity> data) {
        super(R.layout.item_mine_signin, data);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public final void convert(BaseViewHolder helper, MySignInItemEntity item) {
        // Day numbers are 1-based and follow the row position, not the item, e.g. position 0 shows
        // "第1天".
        int index = helper.getLayoutPosition() + 1;
        LinearLayout rootLayout = helper.getView(R.id.cl_root);
        TextView tvCoin = helper.getView(R.id.tv_coin);
        TextView tvDay = helper.getView(R.id.tv_day);

        // All three views take the same signed flag, so they change selected state together.
        rootLayout.setSelected(item.isSigned());

        tvDay.setSelected(item.isSigned());
        tvCoin.setSelected(item.isSigned());

        tvCoin.setText(item.getTimes() + "金币");
        tvDay.setText("第" + index + "天");
    }
}
