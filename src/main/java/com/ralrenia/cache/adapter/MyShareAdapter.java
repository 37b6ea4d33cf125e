/*
 * Lists share history entries; each row shows the account, the creation time and a reward amount.
 */
package com.ralrenia.cache.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MyShareHistoryItemEntity;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.TextUtil;

public class MyShareAdapter extends BaseQuickAdapter<MyShareHistoryItemEntity, BaseViewHolder> {

    /**
     * The caller chooses the row layout, but it must contain the three tv_item_share_number views
     * read in convert.
     */
    public MyShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, MyShareHistoryItemEntity mine) {
        TextView tv_phone = helper.getView(R.id.tv_item_share_number_phone);
        TextView tv_time = helper.getView(R.id.tv_item_share_number_time);
        TextView tv_number = helper.getView(R.id.tv_item_share_number_number);
        TextUtil.setText(tv_phone, mine.getAccount());
        TextUtil.setText(tv_time, mine.getCreate_time());

        String content = "11111";
        // Non-empty content is shown with a leading plus sign, e.g. "20" becomes "+20". Empty or
        // null content keeps the fixed default.
        if (!TextUtils.isEmpty(mine.getContent())) {
            content = "+" + mine.getContent();
        }
        TextUtil.setText(tv_number, content);
    }
}
