/*
 * Binds watch-history rows: title, cover, watch time, up to four tags in a flex layout, a price
 * corner mark, and a check icon. Selection lives on each CacheMovie and is controlled by
 * selectMode; convert only reads these values, so a row changes only when it is rebound.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrenia.cache.bean.CacheMovie;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MovieUtils;
import unnamed.TextUtil;

/**
 * 观看记录列表adapter
 */

public final class HistoryMvListAdapter extends BaseQuickAdapter<CacheMovie, BaseViewHolder> {

    /**
     * Read on every bind. Toggling it shows or hides the check icons on rows as they are rebound.
     */
    public boolean selectMode = false;

    public HistoryMvListAdapter() {
        super(f4bzgksh10.onci.q6l5agx.R.layout.item_history);
    }

    @Override
    public final void convert(BaseViewHolder helper, CacheMovie item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        TextUtil.setTitle((TextView)helper.getView(R.id.title), item.getTitle());
        ImageView iv_check = (ImageView)helper.getView(f4bzgksh10.onci.q6l5agx.R.id.iv_check);
        TextView tv_time = (TextView)helper.getView(f4bzgksh10.onci.q6l5agx.R.id.tv_time);
        RecyclerView tags = (RecyclerView)helper.getView(f4bzgksh10.onci.q6l5agx.R.id.tags);
        if(selectMode) {
            iv_check.setVisibility(View.VISIBLE);
        }else {
            iv_check.setVisibility(View.GONE);
        }
        // The check image is set even when the icon is hidden, so it is already correct when
        // select mode turns on.
        iv_check.setImageResource(item.isSelected()?f4bzgksh10.onci.q6l5agx.R.drawable.icon_checked:f4bzgksh10.onci.q6l5agx.R.drawable.icon_uncheck);
        ImageView bg = (ImageView)helper.getView(f4bzgksh10.onci.q6l5agx.R.id.iv_cover);
        // A new layout manager and a new tag adapter are created on every bind. When tags are
        // null, the recycled view's old adapter is cleared.
        tags.setLayoutManager(new FlexboxLayoutManager(mContext));
        if (item.getTags() != null) {
            // Lists longer than four are cut to their first four entries with subList, which is a
            // view backed by the item's own list. For example, six tags show tags 0 to 3.
            tags.setAdapter(new TagAdapter(item.getTags().size() <= 4 ? item.getTags() : item.getTags().subList(0, 4)));
        } else {
            tags.setAdapter(null);
        }
        // The create_time string is shown exactly as stored, with 观看 appended.
        tv_time.setText(item.getCreate_time() + "观看");
        ImageLoader.INSTANCE.loadCover(bg, item.getCover());
        //设置角标
        Context context = mContext;
        Intrinsics.checkNotNullExpressionValue(context, "mContext");
        // MovieUtils draws the corner mark from the price, type and purchase flag.
        MovieUtils.bindCornerMark(helper, context, item.getPrice(), item.getType(), item.getIs_buy());
    }
}
