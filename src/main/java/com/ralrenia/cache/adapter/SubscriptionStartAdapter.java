/*
 * Binds subscription entries into item_sub_start rows and picks one of two looks by whether the
 * entry has a star id. Entries without one become an add tile, and the rest show a name and an
 * avatar.
 */
package com.ralrenia.cache.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.SubscriptionStart;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ImageLoader;

public class SubscriptionStartAdapter extends BaseQuickAdapter<SubscriptionStart, BaseViewHolder> {
    public SubscriptionStartAdapter(List<SubscriptionStart> list) {
        super(R.layout.item_sub_start, list);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public final void convert(BaseViewHolder holder, SubscriptionStart item) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_add = holder.getView(R.id.tv_add);
        // TextUtils.isEmpty counts both null and "" as empty. Each branch sets both views'
        // visibility so a recycled row never keeps the other look. In the add tile, position 0
        // gets a blank name and every later position gets the fixed label.
        if (TextUtils.isEmpty(item.getStar_id())){
            tv_add.setVisibility(View.VISIBLE);
            iv_head.setVisibility(View.GONE);
            holder.setText(R.id.tv_name, holder.getLayoutPosition()==0?"":"关注更多");
        }else {
            iv_head.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
            holder.setText(R.id.tv_name, item.getUname());
            // girl_default is passed to the loader together with the avatar URL as its fallback
            // drawable.
            ImageLoader.glideImageLoader.loadImageWithFallback(R.drawable.girl_default, iv_head, item.getAvatar());
        }
    }
}
