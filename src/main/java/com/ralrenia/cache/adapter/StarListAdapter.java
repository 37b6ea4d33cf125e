/*
 * Lists stars with avatar, name, country, job, cup, heat, follower count and video count, plus a
 * follow button whose background, text colour and label depend on is_subscrib. Null text fields
 * become empty strings and null counts become "0" before display. Taps on the whole row and on the
 * button go to the base adapter's child-click listener, so the caller decides what following does.
 */
package com.ralrenia.cache.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.Star;

import de.hdodenhof.circleimageview.CircleImageView;


import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class StarListAdapter extends BaseQuickAdapter<Star, BaseViewHolder> {

    public final List<Star> stars;

    /**
     * The list is handed to the base adapter and kept in stars as passed; a null list passes
     * through super and only then fails the null check.
     */
    public StarListAdapter(ArrayList list) {
        super(R.layout.item_star_list, (List<Star>) list);
        Intrinsics.checkNotNullParameter(list, "list");
        this.stars = list;
    }

    @Override
    public final void convert(BaseViewHolder helper, Star item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = helper.itemView;
        ((TextView) itemView.findViewById(R.id.tvName)).setText(item.getUname());
        String avatar = item.getAvatar();

        CircleImageView image = (CircleImageView) itemView.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(image, "image");
        // The avatar value is passed as it is, possibly null, with girl_default as the drawable
        // ImageLoader is given.
        ImageLoader.loadAvatar(R.drawable.girl_default, image, avatar);
        TextView tvCountry = (TextView) itemView.findViewById(R.id.tvCountry);
        String country = item.getCountry();
        if (country == null) country = "";
        tvCountry.setText(country);
        TextView tvJob = (TextView) itemView.findViewById(R.id.tvJob);
        String job = item.getJob();
        if (job == null) job = "";
        tvJob.setText(job);
        TextView tvCup = (TextView) itemView.findViewById(R.id.tvCup);
        String boobs = item.getBoobs();
        if (boobs == null) boobs = "";
        tvCup.setText(boobs);
        TextView tvHeat = (TextView) itemView.findViewById(R.id.tvHeat);
        String click_num = item.getClick_num();
        // Null heat and video counts show "0" instead of blank, unlike the text fields above.
        if (click_num == null) click_num = "0";
        tvHeat.setText(click_num);
        TextView tvFocus = (TextView) itemView.findViewById(R.id.tvFocus);
        Integer follow_num = item.getFollow_num();
        // follow_num is a boxed Integer, and null is shown as "0".
        tvFocus.setText(String.valueOf(follow_num != null ? follow_num.intValue() : 0));
        TextView tvVideoAmount = (TextView) itemView.findViewById(R.id.tvVideoAmount);
        String movie_num = item.getMovie_num();
        if (movie_num == null) movie_num = "0";
        // The video count gets the "部" unit suffix, so "12" becomes "12部".
        tvVideoAmount.setText(movie_num + "部");
        ((Button) itemView.findViewById(R.id.btnAction)).setBackgroundResource(item.is_subscrib() == 1 ? R.drawable.shape_btn_normal : R.drawable.gradient_primary_r50);
        TextView tvAction = (Button) itemView.findViewById(R.id.btnAction);
        tvAction.setTextColor(item.is_subscrib() == 1 ? ContextCompat.getColor(mContext, R.color.txt_color_1) : ContextCompat.getColor(mContext, R.color.txt_btn_color));
        ((Button) itemView.findViewById(R.id.btnAction)).setText(item.is_subscrib() == 1 ? "已关注" : "+ 关注");
        // The caller tells row taps from button taps by view id in its child-click listener.
        helper.addOnClickListener(R.id.rootView);
        helper.addOnClickListener(R.id.btnAction);
    }
}
