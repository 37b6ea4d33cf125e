/*
 * Binds exchange order records into a row of order number, time, goods name, goods type, count and
 * a total cost line built from the consumed integral and gold. The item parameter is not
 * null-checked, and when it is null each text read falls back to null.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.dc.IntegralOrderData;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class IntegralOrderAdapter extends BaseQuickAdapter<IntegralOrderData, BaseViewHolder> {

    public IntegralOrderAdapter(ArrayList list) {
        super(R.layout.item_order_list_integral, list);
    }

    @Override
    public final void convert(BaseViewHolder helper, IntegralOrderData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // Each setText returns the same holder, so all five fields are set in one chained
        // statement.
        helper.setText(R.id.tv_title, item == null ? null : item.getOrder_no())
                .setText(R.id.tv_order_time, item == null ? null : item.getCreate_time())
                .setText(R.id.tv_goods_name_content, item == null ? null : item.getGoods_title())
                .setText(R.id.tv_goods_type_content, item == null ? null : item.getGoods_type_name())
                .setText(R.id.tv_goods_count_content, item == null ? null : item.getNum());
        String totalGoodsStr;
        // The costs are strings compared with "0". If only integral is non-zero, 100 shows with
        // the integral suffix. If only gold is non-zero, 5 shows with the gold suffix. Any other
        // case, including both zero or both non-zero, joins both, such as 100 integral plus 5
        // gold.
        if (!Intrinsics.areEqual((item == null ? null : item.getConsume_integral()), "0") && Intrinsics.areEqual(item == null ? null : item.getConsume_gold(), "0")) {
            totalGoodsStr = item.getConsume_integral() + "积分";
        } else if (Intrinsics.areEqual((item == null ? null : item.getConsume_integral()), "0") && !Intrinsics.areEqual(item.getConsume_gold(), "0")) {
            totalGoodsStr = item.getConsume_gold() + "金币";
        } else {
            totalGoodsStr = (item == null ? null : item.getConsume_integral()) + "积分+" + (item == null ? null : item.getConsume_gold()) + "金币";
        }
        helper.setText(R.id.tv_goods_total_content, totalGoodsStr);
    }
}
