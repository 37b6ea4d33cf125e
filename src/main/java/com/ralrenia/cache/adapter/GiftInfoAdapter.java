/*
 * Binds red-packet records. Status 1 shows the collection time with 领取成功; any other status shows
 * the creation time with 打开红包. The amount line gets a suffix that depends on the record type.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.GiftInfo;

import f4bzgksh10.onci.q6l5agx.R;
public final class GiftInfoAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {

    public GiftInfoAdapter() {
        super(R.layout.item_gift_info);
    }

    @Override
    public final void convert(BaseViewHolder helper, GiftInfo item) {
        if (item == null) {
            return;
        }
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_exchange_time, item.getCollection_time());
            helper.setText(R.id.tv_title, "领取成功");
        } else {
            helper.setText(R.id.tv_exchange_time, item.getCreate_time());
            helper.setText(R.id.tv_title, "打开红包");
        }
        // Example: coin_or_vip 30 with type 1 shows +30 followed by the R.string.gold text. Any
        // other type uses R.string.kumi_vip_days2 instead.
        String coin = "+" + item.getCoin_or_vip();
        if (item.getType() == 1) {
            coin += mContext.getString(R.string.gold);
        } else {
            coin += mContext.getString(R.string.kumi_vip_days2);
        }
        helper.setText(R.id.tv_info_num, coin);
    }
}
