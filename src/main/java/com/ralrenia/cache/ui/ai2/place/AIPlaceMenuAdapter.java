/*
 * Grid adapter for the AI page menu. Each MineBean gets its name in tvMenu, and the boolean passed
 * to setGone for viewDotMsg is true only for type 20 when showDotMsg is set, which the constructor
 * fixes at false.
 */
package com.ralrenia.cache.ui.ai2.place;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MineBean;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

public final class AIPlaceMenuAdapter extends BaseQuickAdapter {
    public final boolean showDotMsg;

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        MineBean item = (MineBean) o;
        helper.setText(R.id.tvMenu, item.getName());
        helper.setGone(R.id.viewDotMsg, item.getType() == 20 && this.showDotMsg);
    }

    public AIPlaceMenuAdapter(ArrayList data) {
        super(R.layout.ai2_item_menu_top, data);
        this.showDotMsg = false;
    }
}
