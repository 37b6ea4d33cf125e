/*
 * Binds VIP price options: the selected state, the price, the title, an optional discount tag, and
 * up to two tip lines. The tips are cut from a single description string separated by "|".
 */
package com.ralrenia.cache.adapter.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MyVipEntity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MyVipPriceAdapter extends BaseQuickAdapter<MyVipEntity.MyVipItemEntity, BaseViewHolder> {

    public MyVipPriceAdapter(ArrayList<MyVipEntity.MyVipItemEntity> beans) {
        super(R.layout.item_my_vip_price, beans);
    }

    @Override
    public final void convert(BaseViewHolder helper, MyVipEntity.MyVipItemEntity item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        LinearLayout lly = (LinearLayout) helper.getView(R.id.lly_my_vip_price_bg);
        TextView tv = (TextView) helper.getView(R.id.item_my_vip_price_title);
        TextView tv1 = (TextView) helper.getView(R.id.tv_tip1);
        TextView tv2 = (TextView) helper.getView(R.id.tv_tip2);
        TextView tvCheap = (TextView) helper.getView(R.id.tv_cheap);
        TextView tvPrice = (TextView) helper.getView(R.id.item_my_vip_price_number);
        TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);
        // The selected flag on the background layout lets its selector drawable show which plan is
        // checked.
        lly.setSelected(item.isChecked());
        helper.setText(R.id.item_my_vip_price_number, item.getPrice());
        tv.setText(item.getVip_text());
        // The discount is hidden when it is null, empty, "0" or "0.0". For example, "5" shows the
        // fixed prefix followed by 5. INVISIBLE keeps the tag's space so the card layout does not
        // shift.
        if (!TextUtils.isEmpty(item.getCheap()) && !Intrinsics.areEqual(item.getCheap(), "0.0") && !Intrinsics.areEqual(item.getCheap(), "0")) {
            tvCheap.setText("优惠¥" + item.getCheap());
            tvCheap.setVisibility( View.VISIBLE);
        } else {
            tvCheap.setText("");
            tvCheap.setVisibility( View.INVISIBLE);
        }

         if (TextUtils.isEmpty(item.getDesc())) {
             tv1.setText("");
         } else {
             String desc = item.getDesc();
             Intrinsics.checkNotNullExpressionValue(desc, "item.desc");
             // Splits on the literal "|" with no limit. "a|b|c" puts "a" in tv1 and "b" in tv2 and
             // drops "c"; "a" alone puts "a" in tv1 and leaves tv2 blank.
             List split = StringsKt.split(desc, new String[]{"|"}, false, 0);
             if (!split.isEmpty()) {
                 tv1.setText((CharSequence) split.get(0));
             } else {
                 tv1.setText("");
             }
             if (split.size() >= 2) {
                 tv2.setText((CharSequence) split.get(1));
                 // Returning here skips the tv2 clear below. Every other path, including an empty
                 // description, falls through and blanks tv2 so a recycled row drops its old tip.
                 return;
             }
         }
             tv2.setText("");
    }
}
