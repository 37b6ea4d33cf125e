/*
 * Binds profile menu rows, each with an icon resource, a name, a divider that is hidden under the
 * last row, and a notice label that is always hidden.
 */
package com.ralrenia.cache.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MineBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MineAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {
    /**
     * Holds the same list reference that was passed to the base class as its data.
     */
    public final List<MineBean> menus;

    public MineAdapter(ArrayList menus) {
        super(R.layout.item_mine_menu, menus);
        this.menus = menus;
    }

    @Override
    public final void convert(BaseViewHolder helper, MineBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        helper.setImageResource(R.id.ivIcon, item.getDrawableRes());
        helper.setText(R.id.tvName, item.getName());

        // INVISIBLE rather than GONE keeps the row height unchanged. With four rows, only position
        // 3 hides its divider.
        helper.getView(R.id.vw_line_item_mine_menu).setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        helper.getLayoutPosition();
        helper.setGone(R.id.tv_menu_notice, false);
    }
}
