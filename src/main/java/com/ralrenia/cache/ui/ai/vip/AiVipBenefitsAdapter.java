/*
 * Binds VIP benefit entries to rows using the ai_item_rv_vip_benefits_list layout. Each row's
 * tv_title shows the entry's title and subtitle joined by a full-width colon and a tab. A null
 * item leaves whatever text the reused holder already showed.
 */
package com.ralrenia.cache.ui.ai.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MyVipEntity;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class AiVipBenefitsAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        MyVipEntity.MyVipPurviewListEntity item2 = (MyVipEntity.MyVipPurviewListEntity) item;
        Intrinsics.checkNotNullParameter(helper, "holder");
        if (item2 != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(item2.getTitle());
            // For example, title "A" and subtitle "B" give "A：\tB".
            sb.append("：\t");
            sb.append(item2.getSub_title());
            helper.setText(R.id.tv_title, sb.toString());
        }
    }

    public AiVipBenefitsAdapter() {
        super(R.layout.ai_item_rv_vip_benefits_list, null);
    }
}
