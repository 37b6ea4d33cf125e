/*
 * Binds one seckill product to a list row. Title, price, original price and remaining stock are
 * set first; goods_status then chooses between a text status label and a status icon. is_buy
 * switches between a sales progress bar with percentage and a stock line with zeroed margins. The
 * cover and a fixed animated image are loaded last. Rows are recycled, so the stock view's
 * original layout params are kept in a view tag and restored when a non-bought item reuses a row.
 */
package com.ralrenia.cache.ui.page.seckill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import f4bzgksh10.onci.q6l5agx.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import unnamed.apng;
import unnamed.ImageLoader;

public final class SeckillAdapter extends BaseQuickAdapter<SeckillProductEntity, BaseViewHolder> {
   public SeckillAdapter() {
      super(R.layout.item_seckill_display);
   }

   @Override
   @SuppressLint({"ResourceType"})
   public void convert(BaseViewHolder helper, SeckillProductEntity item) {
      // A null item passes null text instead of failing.
      helper.setText(R.id.tv_movieDes, item != null ? item.getTitle() : null);
      helper.setText(R.id.nowPrice, item != null ? item.getPrice() : null);
      // Html.fromHtml turns the font tag into a coloured span around the value that follows the
      // label.
      helper.setText(R.id.originalPrice, Html.fromHtml("原价: <font color='#ABADBB'>" + (item != null ? item.getOrgin_price() : null) + "</font>"));
      helper.setText(R.id.inventoryNum, Html.fromHtml("剩余: <font color='#ABADBB'>" + (item != null ? Integer.valueOf(item.getInventory_num()) : null) + "</font>"));
      TextView tvCountDownText = (TextView)helper.getView(R.id.tv_activityStatus);
      ImageView ivSellStatus = (ImageView)helper.getView(R.id.iv_sellStatus);
      ImageView ivApng = (ImageView)helper.getView(R.id.iv_apng);
      // Statuses 1 to 3 show the text label and hide the icon, 4 and 5 show the icon and hide the
      // label; any other value, or null, changes neither view.
      Integer status = item != null ? item.getGoods_status() : null;
      if (status != null && status == 1) {
         tvCountDownText.setText(R.string.seckill_activity_over);
         tvCountDownText.setBackgroundResource(R.drawable.gradient_jhs_bought_btn);
         tvCountDownText.setVisibility(View.VISIBLE);
         ivSellStatus.setVisibility(View.GONE);
      } else if (status != null && status == 2) {
         // No background is set here, so the label keeps the background it already had.
         tvCountDownText.setText(R.string.seckill_activity_ongoing);
         tvCountDownText.setVisibility(View.VISIBLE);
         ivSellStatus.setVisibility(View.GONE);
      } else if (status != null && status == 3) {
         tvCountDownText.setText(R.string.seckill_activity_not_start);
         tvCountDownText.setBackgroundResource(R.drawable.gradient_geen_r20);
         tvCountDownText.setVisibility(View.VISIBLE);
         ivSellStatus.setVisibility(View.GONE);
      } else if (status != null && status == 4) {
         tvCountDownText.setVisibility(View.GONE);
         ivSellStatus.setBackgroundResource(R.drawable.ic_seckill_sold_out);
         ivSellStatus.setVisibility(View.VISIBLE);
      } else if (status != null && status == 5) {
         tvCountDownText.setVisibility(View.GONE);
         ivSellStatus.setBackgroundResource(R.drawable.ic_seckill_bought);
         ivSellStatus.setVisibility(View.VISIBLE);
      }

      float percentage;
      boolean isBought;
      ProgressBar progressBar = (ProgressBar)helper.getView(f4bzgksh10.onci.q6l5agx.R.id.progressBar);
      // Only is_buy equal to 1 counts as bought; a null item takes the progress-bar branch.
      if (item != null && item.is_buy() == 1) {
         isBought = true;
      } else {
         isBought = false;
      }

      if (isBought) {
         progressBar.setVisibility(View.GONE);
         TextView inventoryNum = (TextView)helper.getView(R.id.inventoryNum);
         // The tag is written only the first time, so it always holds the row's original params,
         // not the zero-margin copy made below.
         if (inventoryNum.getTag(R.id.inventoryNum) == null) {
            inventoryNum.setTag(R.id.inventoryNum, inventoryNum.getLayoutParams());
         }
         // A copy of the current params with all margins zeroed, leaving the stored original
         // untouched.
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(inventoryNum.getLayoutParams());
         layoutParams.setMargins(0, 0, 0, 0);
         inventoryNum.setLayoutParams(layoutParams);
      } else {
         progressBar.setVisibility(View.VISIBLE);
         TextView inventoryNum = (TextView)helper.getView(R.id.inventoryNum);
         Object savedParams = inventoryNum.getTag(R.id.inventoryNum);
         // Restores the original params only if a bought item bound this row earlier and stashed
         // them.
         if (savedParams != null) {
            inventoryNum.setLayoutParams((ViewGroup.LayoutParams)savedParams);
         }
         boolean notStarted;
         // Status 3 means not started, so sales progress is forced to 0.
         if (item != null && item.getGoods_status() == 3) {
            notStarted = true;
         } else {
            notStarted = false;
         }

         if (notStarted) {
            percentage = 0.0F;
         } else {
            // Float division, for example 45 / 60 = 0.75 gives progress 75. A zero total yields
            // Infinity rather than throwing, and 0 of 0 is shown as 0. With no item the bar shows 0.9.
            percentage = item != null ? (float)item.getShow_sales() / (float)item.getAll_show_sales() : 0.9F;
            // NaN comes from 0 divided by 0; Infinity from a zero total is kept.
            if (Float.isNaN(percentage)) {
               percentage = 0.0F;
            }
         }

         // For 0.75 this sets 75; ProgressBar clamps anything above its maximum.
         progressBar.setProgress((int)((float)100 * percentage));
         // The #% pattern multiplies by 100 and rounds, so 0.756 shows as 76%.
         helper.setText(R.id.tv_percentage, (CharSequence)(new DecimalFormat("#%")).format(percentage));
      }

      ImageView commodityIcon = (ImageView)helper.getView(R.id.coverImage);
      ImageLoader.INSTANCE.loadImage(commodityIcon, item != null ? item.getCover() : null);
      // Context held by the base adapter, used to decode the animated image.
      Context mContext = this.mContext;
      URL url;
      try {
         // Fixed address; a malformed URL is rethrown unchecked through sneakyThrow.
         url = new URL("https://cdn.example/dd/%E4%BB%B7%E6%A0%BC%E6%88%90%E5%93%81.png");
      } catch (MalformedURLException e) {
         throw sneakyThrow(e);
      }
      // The animated image is decoded into iv_apng on every bind.
      apng.decodeInto(mContext, url, ivApng);
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the caller needs no throws clause
      // while the checked exception itself propagates; the return type lets callers write throw.
      throw (T) thrown;
   }
}
