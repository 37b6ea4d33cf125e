/*
 * Binds exchange-shop entries: a coupon image, a status triangle, a title and a price in integral,
 * gold or both, with the exchange label registered as a child click target. good_show_status picks
 * the look. Status 1 shows the cover in colour with no badge. Status 2, and any other value
 * including null, greys the cover and shows one of two triangle drawables. change_type then picks
 * the amount and unit label, and the price colour again depends on status. The item parameter is
 * not null-checked, so many reads guard for null.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.ImageModel;
import com.ralrenia.cache.dc.IntegralListData;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import unnamed.ImageLoader;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestOptions;

public final class IntegralAdapter extends BaseQuickAdapter<IntegralListData, BaseViewHolder> {

    public IntegralAdapter(ArrayList list) {
        super(R.layout.item_integral, list);
    }

    @Override
    public final void convert(BaseViewHolder helper, IntegralListData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        ImageView ivCoupon = helper.getView(R.id.bg_coupon);
        // A null item or a null status both fall through to the final else branch.
        Integer goodShowStatus = item == null ? null : item.getGood_show_status();
        // Status 1 hides the triangle, loads the cover unchanged and gives the exchange label the
        // active colour.
        if (goodShowStatus != null && goodShowStatus.intValue() == 1) {
            helper.setGone(R.id.iv_status, false);
            ImageLoader.INSTANCE.loadImage(ivCoupon, item.getFront_cover_url());
            helper.setTextColor(R.id.tv_exchange, ContextCompat.getColor(mContext, R.color.mine_open_vip_text_color));
        } else if (goodShowStatus != null && goodShowStatus.intValue() == 2) {
            helper.setGone(R.id.iv_status, true);
            helper.setImageResource(R.id.iv_status, R.drawable.ic_triangle_oos);
            helper.setTextColor(R.id.tv_exchange, ContextCompat.getColor(mContext, R.color.color_919CB9));
            Context context = mContext;
            Intrinsics.checkNotNullExpressionValue(ivCoupon, "ivCoupon");
            String front_cover_url = item.getFront_cover_url();
            // The image is loaded only when there is a non-empty URL and a context.
            if (!TextUtils.isEmpty(front_cover_url) && context != null) {
                // ImageModel wraps the URL as Glide's load model; bitmapTransform runs
                // GrayscaleTransformation on the decoded bitmap before it is set into ivCoupon.
                RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(new ImageModel(front_cover_url));
                GrayscaleTransformation grayscaleTransformation = new GrayscaleTransformation();
                requestBuilder.apply(RequestOptions.bitmapTransform(grayscaleTransformation)).into(ivCoupon);
            }
        } else {
            // Any other status, or none, shows the ic_triangle_ood badge but otherwise matches the
            // status 2 look.
            helper.setGone(R.id.iv_status, true);
            helper.setImageResource(R.id.iv_status, R.drawable.ic_triangle_ood);
            helper.setTextColor(R.id.tv_exchange, ContextCompat.getColor(mContext, R.color.color_919CB9));
            Context context = mContext;
            Intrinsics.checkNotNullExpressionValue(ivCoupon, "ivCoupon");
            // Unlike the status 2 branch, item can still be null here, hence the guard.
            String front_cover_url = item == null ? null : item.getFront_cover_url();
            if (!TextUtils.isEmpty(front_cover_url) && context != null) {
                RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(new ImageModel(front_cover_url));
                GrayscaleTransformation grayscaleTransformation = new GrayscaleTransformation();
                requestBuilder.apply(RequestOptions.bitmapTransform(grayscaleTransformation)).into(ivCoupon);
            }
        }

        helper.setText(R.id.tv_coupon_title, item == null ? null : item.getTitle());
        // A change_type of 1 prices in integral, 2 prices in gold, and anything else, including
        // null, prices as integral plus gold.
        Integer changeType = item == null ? null : item.getChange_type();
        if (changeType != null && changeType.intValue() == 1) {
            helper.setText(R.id.tv_coupon_amount, item.getIntegral());
            helper.setText(R.id.tv_integral_type, R.string.integral);
            // Only status 1 gets the highlight colour; every other status gets the muted colour.
            if (item.getGood_show_status() != 1) {
                helper.setTextColor(R.id.tv_coupon_amount, ContextCompat.getColor(mContext, R.color.color_4F545E));
            } else {
                helper.setTextColor(R.id.tv_coupon_amount, ContextCompat.getColor(mContext, R.color.color_FF5252));
            }

        } else if (changeType != null && changeType.intValue() == 2) {
            helper.setText(R.id.tv_coupon_amount, item.getGold());
            helper.setText(R.id.tv_integral_type, R.string.gold);
            // Same status rule as the integral branch, with a separate highlight colour for gold.
            if (item.getGood_show_status() != 1) {
                helper.setTextColor(R.id.tv_coupon_amount, ContextCompat.getColor(mContext, R.color.color_4F545E));
            } else {
                helper.setTextColor(R.id.tv_coupon_amount, ContextCompat.getColor(mContext, R.color.color_ffa500));
            }

        } else {
            // For a combined price with integral 100 and gold 5, the text reads 100+5.
            helper.setText(R.id.tv_integral_type, R.string.integral_gold);
            CharSequence amount;
            // Status 1 builds one Spanned with each part coloured by font tags, so no view colour
            // is set. Other statuses build a plain string and mute the whole view. For a null
            // item, concatenation yields "null+null".
            if (item != null && item.getGood_show_status() == 1) {
                amount = Html.fromHtml("<font color='#FF5252'>" + item.getIntegral() + "</font>" +
                        "+<font color='#FFA500'>" + item.getGold() + "</font>");
            } else {
                helper.setTextColor(R.id.tv_coupon_amount, ContextCompat.getColor(mContext, R.color.color_4F545E));
                amount = (item == null ? null : item.getIntegral()) + "+" + (item == null ? null : item.getGold());
            }
            helper.setText(R.id.tv_coupon_amount, amount);
        }
        // tv_exchange becomes a child-click target, so taps reach the adapter's item child click
        // listener with this row's position rather than being handled here.
        helper.addOnClickListener(R.id.tv_exchange);
    }
}
