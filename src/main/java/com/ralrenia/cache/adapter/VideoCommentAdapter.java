/*
 * Binds a video comment row: nickname with a membership badge, content, avatar, like icon and
 * count, and a time label. The time is parsed from a fixed "yyyy-MM-dd HH:mm:ss" pattern using a
 * per-thread formatter.
 */
package com.ralrenia.cache.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.VideoComment;

import f4bzgksh10.onci.q6l5agx.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import androidx.core.content.ContextCompat;
import unnamed.DateFormatCache;
import unnamed.ImageLoader;
import unnamed.TextUtil;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoComment, BaseViewHolder> {

    protected VideoCommentAdapter() {
        super(0);
    }

    @Override
    public final void convert(BaseViewHolder holder, VideoComment item) {
        holder.setText(R.id.tv_nickname, item.getNick_name());
        // Super VIP is checked first, so an item flagged as both shows only the super_vip badge.
        // The final branch clears the right drawable so a recycled row cannot keep a badge.
        if (item.is_super_vip() == 1) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.super_vip);
            TextView child = (TextView) holder.getView(R.id.tv_nickname);
            child.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if(item.is_vip() == 1){
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_mine_name_vip);
            TextView child = (TextView) holder.getView(R.id.tv_nickname);
            child.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            TextView child = (TextView) holder.getView(R.id.tv_nickname);
            child.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.setText(R.id.tv_content, item.getContent());
        ImageView head = (ImageView) holder.getView(R.id.iv_head);
        ImageView zan = (ImageView) holder.getView(R.id.iv_like);
        ImageLoader.loadImage(head, item.getUser_header());
        // A self_like of 0 shows the normal icon; any other value shows the pressed one.
        zan.setImageResource(  item.getSelf_like() == 0?R.drawable.image_comment_zan_normal:R.drawable.praise_press);
        holder.setText(R.id.tv_like_count, item.getLike_num());
        String data = item.getComment_time();
        long time;
        // per-thread cache of date formats keyed by pattern
        Map myFormats = (Map) DateFormatCache.FORMATS.get();
        SimpleDateFormat format = (SimpleDateFormat) myFormats.get("yyyy-MM-dd HH:mm:ss");
        // SimpleDateFormat is not thread-safe, so each thread creates its own the first time it
        // binds a row, stores it under the pattern, and reuses it after that.
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            myFormats.put("yyyy-MM-dd HH:mm:ss", format);
        }
        try {
            // Parsing uses the default time zone and yields epoch milliseconds. An unparseable
            // string is logged and leaves time as -1, and that -1 is still passed to
            // formatDateLabel.
            time = format.parse(data).getTime();
        }catch (ParseException e){
            e.printStackTrace();
            time = -1;
        }


        holder.setText(R.id.tv_time, TextUtil.formatDateLabel(time));
    }
}
