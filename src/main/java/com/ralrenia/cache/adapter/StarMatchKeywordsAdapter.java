/*
 * Builds the same star row as StarListAdapter for search results: the name is highlighted where it
 * matches the query, and the follow button uses the two-button light and normal styling instead of
 * the gradient. keywords is final, so showing a different query requires a new adapter.
 */
package com.ralrenia.cache.adapter;

import android.text.SpannableString;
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

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.TextUtil;

public final class StarMatchKeywordsAdapter extends BaseQuickAdapter<Star, BaseViewHolder> {

    /**
     * This query string is passed to TextUtil.highlight for every row.
     */
    public final String keywords;
    public final List<Star> starList;

    /**
     * The list goes to the base adapter and into starList; a null keywords or list passes through
     * super and then fails the checks that follow.
     */
    public StarMatchKeywordsAdapter(String keywords, ArrayList list) {
        super(R.layout.item_star_list, list);
        Intrinsics.checkNotNullParameter(keywords, "keywords");
        Intrinsics.checkNotNullParameter(list, "list");
        this.keywords = keywords;
        this.starList = list;
    }

    @Override
    public final void convert(BaseViewHolder helper, Star item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        View itemView = helper.itemView;

        // TextUtil.highlight receives the primary colour, the star's name and the query, and its
        // SpannableString replaces the plain name text.
        SpannableString ss = TextUtil.highlight(ListUtils.getColor(itemView.getContext(), R.color.colorPrimary), item.getUname(), keywords);
        ((TextView) itemView.findViewById(R.id.tvName)).setText(ss);
        String avatar = item.getAvatar();
        CircleImageView image = (CircleImageView) itemView.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(image, "image");
        ImageLoader.loadAvatar(R.drawable.girl_default, image, avatar);
        TextView tvCountry = (TextView) itemView.findViewById(R.id.tvCountry);
        String country = item.getCountry();
        // Null country, job and cup values show as empty text, while null heat and video counts
        // below show "0".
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
        if (click_num == null) click_num = "0";
        tvHeat.setText(click_num);
        TextView tvFocus = (TextView) itemView.findViewById(R.id.tvFocus);
        Integer follow_num = item.getFollow_num();
        tvFocus.setText(String.valueOf(follow_num != null ? follow_num.intValue() : 0));
        TextView tvVideoAmount = (TextView) itemView.findViewById(R.id.tvVideoAmount);
        String movie_num = item.getMovie_num();
        if (movie_num == null) movie_num = "0";
        // The "部" suffix is appended to the count, so "5" is displayed as "5部".
        tvVideoAmount.setText(movie_num + "部");
        ((Button) itemView.findViewById(R.id.btnAction)).setBackgroundResource(item.is_subscrib() == 1 ? R.drawable.shape_btn_normal : R.drawable.shape_btn_light);
        TextView tvAction = (Button) itemView.findViewById(R.id.btnAction);
        tvAction.setTextColor(item.is_subscrib() == 1 ? itemView.getContext().getResources().getColor(R.color.two_btn_txt_normal) : itemView.getContext().getResources().getColor(R.color.two_btn_txt_light));
        ((Button) itemView.findViewById(R.id.btnAction)).setText(item.is_subscrib() == 1 ? "已关注" : "+ 关注");
        // Row and button taps are reported by view id to the caller's child-click listener.
        helper.addOnClickListener(R.id.rootView);
        helper.addOnClickListener(R.id.btnAction);
    }

}
