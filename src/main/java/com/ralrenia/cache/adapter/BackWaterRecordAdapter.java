/*
 * Fills each backwater record row with three fields from the item: the game name, the available
 * bet amount and the preferential points.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.BackWaterRecordList;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

public final class BackWaterRecordAdapter extends BaseQuickAdapter<BackWaterRecordList, BaseViewHolder> {


    @Override
    public final void convert(BaseViewHolder helper, BackWaterRecordList item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // The item is null-checked for each field separately. A null item sets all three texts to
        // null instead of throwing.
        String text = item != null ? item.getGame_name() : null;
        helper.setText(R.id.tv_game_type, text);
        text = item != null ? item.getAvail_bet() : null;
        helper.setText(R.id.tv_num, text);
        text = item != null ? item.getBet_preferential() : null;
        helper.setText(R.id.tv_points, text);

    }

    public BackWaterRecordAdapter() {
        super(R.layout.item_backwater_record);
    }
}
