/*
 * Binds menu entries into item_menu_top rows with an icon, a name and an optional message dot. The
 * icon comes from a skin key when the entry has one and from the plain drawable otherwise.
 */
package com.ralrenia.cache.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MineBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;

public final class TopMenuAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {

    /**
     * Read on every bind, so a caller that changes it must rebind the rows before the dots update.
     */
    public boolean showDotMsg;

    public TopMenuAdapter(ArrayList<MineBean> beans, boolean showDotMsg) {
        super(R.layout.item_menu_top, beans);
        this.showDotMsg = showDotMsg;
    }

    @Override
    public final void convert(BaseViewHolder helper, MineBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setImageResource(R.id.ivMenu, item.getDrawableRes());
        helper.setText(R.id.tvMenu, item.getName());
        // The dot flag is true only for entries whose type equals 20, and only while showDotMsg is
        // true.
        helper.setGone(R.id.viewDotMsg, item.getType() == 20 && showDotMsg);
        ImageView icon = helper.getView(R.id.ivMenu);
        if (item.getSkinKey() != null) {
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            String skinKey = item.getSkinKey();
            ListUtils.loadSkinImage(item.getDrawableRes(), icon, skinKey);
        }else {
            icon.setImageResource(item.getDrawableRes());
        }

    }
}
