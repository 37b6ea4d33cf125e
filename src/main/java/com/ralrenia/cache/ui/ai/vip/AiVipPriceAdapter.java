/*
 * Binds VIP price entries to rows, setting the title, the price, a discount line and, when
 * present, a description. It registers tv_open_now as a clickable child, so taps on it reach the
 * adapter's child-click listener. The base constructor gets layout id 0.
 */
package com.ralrenia.cache.ui.ai.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MyVipEntity;

import f4bzgksh10.onci.q6l5agx.R;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils;
import unnamed.StringUtils2;

public final class AiVipPriceAdapter extends BaseQuickAdapter {
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        MyVipEntity.MyVipItemEntity item2 = (MyVipEntity.MyVipItemEntity) item;
        Intrinsics.checkNotNullParameter(helper, "holder");
        if (item2 != null) {
            helper.setText(R.id.tv_title, item2.getVip_text());
            helper.setText(R.id.tv_amount, item2.getPrice());
            String cheap = item2.getCheap();
            // The discount is formatted to one decimal place, then its trailing zeros are
            // stripped. For example, cheap "12.50" shows as "12.5", and "10" formats to "10.0" and
            // shows as "10". A cheap value that is not a number makes parseDouble throw.
            NumberFormat instance = new DecimalFormat("#.0");
            helper.setText(R.id.mtv_discount_amount, new StringBuilder().append("已优惠￥").append(new BigDecimal(instance.format(Double.parseDouble(cheap))).stripTrailingZeros().toPlainString()).toString());
            // An empty description leaves tv_desc untouched. The ASCII bar is checked first, and
            // full-width bars are replaced only when no ASCII bar is present, so only one kind of
            // separator becomes a line break.
            if (item2.getDesc().length() > 0) {
                String desc = item2.getDesc();
                Intrinsics.checkNotNullExpressionValue(desc, "item.desc");
                String format;
                if (!StringUtils2.contains(desc, "|", false)) {
                    String desc2 = item2.getDesc();
                    Intrinsics.checkNotNullExpressionValue(desc2, "item.desc");
                    if (StringUtils2.contains(desc2, "｜", false)) {
                        String desc3 = item2.getDesc();
                        Intrinsics.checkNotNullExpressionValue(desc3, "item.desc");
                        format = StringUtils.replace(desc3, "｜", "\n");
                    } else {
                        format = item2.getDesc();
                    }
                } else {
                    String desc4 = item2.getDesc();
                    Intrinsics.checkNotNullExpressionValue(desc4, "item.desc");
                    format = StringUtils.replace(desc4, "|", "\n");
                }
                helper.setText(R.id.tv_desc, format);
            }
            new AiVipBenefitsAdapter();
        }
        helper.addOnClickListener(R.id.tv_open_now);
    }

    protected AiVipPriceAdapter() {
        super(0);
    }
}
