/*
 * Binds Actor items to rows with a name, an avatar and a follow icon. Clicks on the follow icon
 * are registered with the adapter, so the owner handles them through the adapter's child-click
 * callback rather than in this class.
 */
package com.ralrenia.cache.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.Actor;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextUtil;

public final class ActressHorListAdapter extends BaseQuickAdapter<Actor, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder helper, Actor item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextUtil.setText(tvName, item.getUname());
        // TextUtils.isEmpty is true for both null and empty avatars; in either case the default
        // drawable is set directly. Otherwise the same drawable is passed to the loader as its
        // placeholder.
        if (TextUtils.isEmpty(item.getAvatar())) {
            ivHead.setImageResource(R.drawable.girl_default);
        } else {
            int placeholder = R.drawable.girl_default;
            Intrinsics.checkNotNullExpressionValue(ivHead, "ivHead");
            ImageLoader.loadWithPlaceholder(placeholder, ivHead, item.getAvatar());
        }

        // Only is_subscrib equal to 0 shows the follow icon. Any other value, for example 1, shows
        // the followed icon.
        helper.setImageResource(R.id.ic_follow, item.getIs_subscrib() == 0
                ? R.drawable.icon_actress_follow : R.drawable.icon_actress_followed);
        helper.addOnClickListener(R.id.ic_follow);
    }

    /**
     * The list is passed as a raw List, so its element type is not checked here.
     */
    public ActressHorListAdapter(List data) {

        super(R.layout.item_actress_intro, data);
    }
}
