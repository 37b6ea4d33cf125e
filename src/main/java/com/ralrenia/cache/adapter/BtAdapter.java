/*
 * Lists BT links, each row with a copy action, and reports at most three rows unless showAll is
 * true.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MoviesBt;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ListUtils;

public class BtAdapter extends BaseQuickAdapter<MoviesBt, BaseViewHolder> {

    /**
     * Changing this flag only alters getItemCount. Nothing in this class refreshes the list when
     * the flag changes.
     */
    public boolean showAll;

    public BtAdapter(List<MoviesBt> data) {
        super(R.layout.item_bt_url, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MoviesBt item) {
        helper.setText(R.id.tv_bt_url, item.getBt_url());
        helper.getView(R.id.tv_copy).setOnClickListener(v -> openBtUrl(this, item));
    }


    /**
     * Passes the item's URL, together with the adapter's context, to ListUtils.copyText.
     */
    public static void openBtUrl(BtAdapter this$0, MoviesBt item) {
        String url = item.getBt_url();
        ListUtils.copyText(this$0.mContext, url);
    }

    /**
     * Unless showAll is set, at most 3 rows are reported.
     */
    @Override
    public final int getItemCount() {
        if (showAll) {
            return super.getItemCount();
        } else {
            // For example, with 5 items and showAll false this returns 3; with 2 items it returns
            // 2.
            return Math.min(3, super.getItemCount());
        }
    }
}
