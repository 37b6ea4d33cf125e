/*
 * Binds tagged movie rows: title, score, rounded cover, a wrapping strip of tags, and a corner
 * mark built from price, type and purchase state. The tag strip is a nested RecyclerView that gets
 * its own layout manager and adapter on each bind.
 */
package com.ralrenia.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrenia.cache.bean.MoviesAndTag;
import com.ralrenia.cache.bean.VideoTag;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.MovieUtils;
import unnamed.TextUtil;

public class TagFilterMvListAdapter extends BaseQuickAdapter<MoviesAndTag, BaseViewHolder> {

    public TagFilterMvListAdapter(ArrayList<MoviesAndTag> homeList) {
        super(R.layout.item_tag_movies_list, homeList);
    }

    @Override
    public final void convert(BaseViewHolder holder, MoviesAndTag item) {
        ImageView cover = holder.getView(R.id.iv_cover);
        TextView title = holder.getView(R.id.tv_title);
        TextView tvNum = holder.getView(R.id.tvNum);
        TextUtil.setTextIfPresent(title, item.getTitle());
        TextUtil.setTextIfPresent(tvNum, item.getScore());
        ImageLoader.glideImageLoader.loadRoundedImage(cover, item.getCover());

        List<VideoTag> tags = item.getTags();
        RecyclerView tagFlowLayout = holder.getView(R.id.tagFlowLayout);
        // A null or empty tag list hides the strip with INVISIBLE rather than GONE, so the strip
        // keeps its space and rows with and without tags stay the same height.
        if (tags == null || tags.size() == 0) {
            tagFlowLayout.setVisibility(View.INVISIBLE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);

            // A new FlexboxLayoutManager and FlowTagAdapter are created on every bind, so a
            // recycled row never shows the previous movie's tags. Flexbox wraps the tags onto
            // further lines when the width runs out.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            tagFlowLayout.setLayoutManager(manager);
            FlowTagAdapter adapter = new FlowTagAdapter(R.layout.item_tag_flow, tags);
            adapter.bindToRecyclerView(tagFlowLayout);
        }

        // MovieUtils gets the holder and context along with price, type and is_buy, and places the
        // corner mark itself.
        MovieUtils.bindCornerMark(holder, mContext, item.getPrice(), item.getType(), item.getIs_buy());
    }
}
