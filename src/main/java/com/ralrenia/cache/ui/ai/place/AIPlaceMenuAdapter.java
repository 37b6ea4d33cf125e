/*
 * Adapter for the AI menu grid. It binds each MineBean's icon and name into item_menu_top and sets
 * the message-dot flag. The icon is first set from the drawable resource. For items with a skin
 * key it is then passed with that resource and key to ListUtils.loadSkinImage.
 */
package com.ralrenia.cache.ui.ai.place;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MineBean;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;

public final class AIPlaceMenuAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {
    /**
     * Fixed to false in the constructor, so the type-20 dot condition below always evaluates to
     * false.
     */
    public final boolean showDotMessage;
    
    public AIPlaceMenuAdapter(ArrayList dataList) {
        super(R.layout.item_menu_top, dataList);
        showDotMessage = false;
    }
    
    @Override
    public final void convert(BaseViewHolder holder, MineBean menu) {
        Intrinsics.checkNotNullParameter(holder, "helper");
        Intrinsics.checkNotNullParameter(menu, "item");
        holder.setImageResource(R.id.ivMenu, menu.getDrawableRes());
        holder.setText(R.id.tvMenu, menu.getName());
        // The flag is true only for a type-20 item while showDotMessage is set.
        holder.setGone(R.id.viewDotMsg, ((menu.getType() == 20) && showDotMessage));
        ImageView ivMenu = (ImageView) holder.getView(R.id.ivMenu);
        // Items without a skin key get the plain resource again. Skinned items hand the image
        // view, resource and key to the loader.
        if (menu.getSkinKey() == null) {
            ivMenu.setImageResource(menu.getDrawableRes());
        } else {
            Intrinsics.checkNotNullExpressionValue(ivMenu, "icon");
            String skinKey = menu.getSkinKey();
            ListUtils.loadSkinImage(menu.getDrawableRes(), ivMenu, skinKey);
        }
    }
}
