/*
 * Binds follow-list rows: avatar, user name and a follow button whose taps go to the child-click
 * listener. On the row whose id equals the signed-in user's id the button is hidden. Otherwise the
 * button is styled from the item's isAttention flag.
 */
package com.ralrenia.cache.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.ui.widget.MyRadioButton;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

/**
 * 关注列表adapter
 */
public final class FollowUpAdapter extends BaseQuickAdapter<AttentionData, BaseViewHolder> {

    public FollowUpAdapter() {
        super(R.layout.item_follow);
    }

    @Override
    public final void convert(BaseViewHolder helper, AttentionData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView avatar = (ImageView)helper.getView(R.id.avatar);//头像
        MyRadioButton button = (MyRadioButton)helper.getView(R.id.btn_follow);
        String str = item.getAvatar();
        // A null avatar URL is passed on as an empty string, so the loader always gets a non-null
        // value along with the placeholder.
        if (str == null) {
            str = "";
        }
        ImageLoader.INSTANCE.loadWithPlaceholder(R.drawable.ic_head_l,avatar,str);
        helper.setText(R.id.name, item.getP_username());
        helper.addOnClickListener(R.id.btn_follow);
        // Intrinsics.areEqual is null-safe: two null ids count as equal, and a single null never
        // matches.
        if (Intrinsics.areEqual(PlayerApplication.appContext.getUserInfo().getUserId(), item.getP_id())) {
            // INVISIBLE still takes up the button's space in the layout.
            if (button.getVisibility() == View.VISIBLE) {
                button.setVisibility(View.INVISIBLE);
            }
        } else {
            if (button.getVisibility() != View.VISIBLE) {
                button.setVisibility(View.VISIBLE);
            }
            // When isAttention is false, the button is highlighted and shows R.string.following.
            // When it is true, the button is plain and shows R.string.follow.
            if (!item.isAttention()) {
                button.setHighlight(true);
                button.setText(mContext.getString(R.string.following));
            } else {
                button.setHighlight(false);
                button.setText(mContext.getString(R.string.follow));
            }
        }
    }
}
