/*
 * Binds each JuhuasuanEntity to one item_juhuasuan row of a BaseQuickAdapter list. It sets a rank
 * badge chosen from the row position, the title, synopsis and cover image, the film count, sales
 * and price as small HTML fragments, three rating bars and a bought tag. The base adapter calls
 * convert once for each row it binds, passing that row's view holder, and the null checks let a
 * missing entity still bind. The only child view given a click hook is the detail button, so the
 * adapter's child-click listener receives its taps.
 */
package com.ralrenia.cache.ui.page.juhuasuan;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class JuhuasuanRecyclerAdapter extends BaseQuickAdapter<JuhuasuanEntity, BaseViewHolder> {
    public JuhuasuanRecyclerAdapter() {
        super(R.layout.item_juhuasuan);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, JuhuasuanEntity juhuasuanEntity) {
        CharSequence fromHtml2;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_rankImage);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_movieName);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_contentDes);
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_moviePortrait);
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.tv_movieNum);
        TextView textView4 = (TextView) baseViewHolder.getView(R.id.tv_soldNum);
        TextView textView5 = (TextView) baseViewHolder.getView(R.id.tv_moviePrice);
        RatingBar ratingBar = (RatingBar) baseViewHolder.getView(R.id.rb_starRecommend);
        RatingBar ratingBar2 = (RatingBar) baseViewHolder.getView(R.id.rb_starBuy);
        RatingBar ratingBar3 = (RatingBar) baseViewHolder.getView(R.id.rb_starCollection);
        ImageView imageView3 = (ImageView) baseViewHolder.getView(R.id.ivBuytag);
        // Positions 0, 1 and 2 get the first, second and third rank drawables, and every later
        // position keeps the generic ic_jhs_tag; for example, position 5 shows ic_jhs_tag.
        int layoutPosition = baseViewHolder.getLayoutPosition();
        int i = R.drawable.ic_jhs_tag;
        if (layoutPosition != 0) {
            if (layoutPosition == 1) {
                i = R.drawable.ic_jhs_rank2;
            } else if (layoutPosition == 2) {
                i = R.drawable.ic_jhs_rank3;
            }
        } else {
            i = R.drawable.ic_jhs_rank1;
        }
        imageView.setImageResource(i);
        textView.setText(juhuasuanEntity != null ? juhuasuanEntity.getTitle() : null);
        textView2.setText(juhuasuanEntity != null ? juhuasuanEntity.getSynopsis() : null);
        // The cover is loaded only when a URL is present, so without one the image view is left as
        // it was.
        if ((juhuasuanEntity != null ? juhuasuanEntity.getFront_cover_url() : null) != null) {
            ImageLoader.INSTANCE.load(imageView2, juhuasuanEntity != null ? juhuasuanEntity.getFront_cover_url() : null);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("内含 <font color='#333333'>");
        // When the entity is null, StringBuilder appends the text "null" inside the font tag.
        sb.append(juhuasuanEntity != null ? Integer.valueOf(juhuasuanEntity.getMovie_count()) : null);
        sb.append("</font> 部影片");
        textView3.setText(Html.fromHtml(sb.toString()));
        // The sold-count view is only written when an entity exists.
        if (juhuasuanEntity != null) {
            int show_sales = juhuasuanEntity.getShow_sales();
            // Counts of 10000 or more are divided as a float and suffixed with "w": 25000 gives
            // "2.5w" and 10000 gives "1.0w", while 9999 is shown as is.
            if (show_sales >= 10000) {
                fromHtml2 = Html.fromHtml("已出售: <font color='#ABADBB'>" + (((float) show_sales) / 10000) + "w</font>");
            } else {
                fromHtml2 = Html.fromHtml("已出售: <font color='#ABADBB'>" + show_sales + "</font>");
            }
            textView4.setText(fromHtml2);
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("价格: <font color='#ABADBB'>");
        sb2.append(juhuasuanEntity != null ? juhuasuanEntity.getPrice() : null);
        sb2.append("</font>");
        textView5.setText(Html.fromHtml(sb2.toString()));
        // A null entity puts progress 9 on all three bars.
        ratingBar.setProgress(juhuasuanEntity != null ? juhuasuanEntity.getRecommend_level() : 9);
        ratingBar2.setProgress(juhuasuanEntity != null ? juhuasuanEntity.getBuy_level() : 9);
        ratingBar3.setProgress(juhuasuanEntity != null ? juhuasuanEntity.getCollect_level() : 9);
        // The bought tag is visible only when is_buy equals 1, and any other value or a null
        // entity hides it with GONE.
        boolean z = juhuasuanEntity != null && juhuasuanEntity.is_buy() == 1;
        if (z) {
            imageView3.setVisibility(View.VISIBLE);
        } else {
            imageView3.setVisibility(View.GONE);
        }
        baseViewHolder.addOnClickListener(R.id.btn_lookDetail);
    }
}
