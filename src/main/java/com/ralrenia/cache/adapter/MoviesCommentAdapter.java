/*
 * Binds one comment per row: avatar, nickname with a membership badge, time, like count and state,
 * the text, and a one-line summary of its replies. Like toggles are handled by a
 * CommentLikeListener built from this adapter and the row's holder. Taps on the reply icon and the
 * reply summary go through the adapter's child-click mechanism to whoever registered for them. The
 * two static accessors let code outside the adapter reach its context.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.ui.widget.ReadMoreTextView;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.CommentLikeListener;
import unnamed.CommentListener;
import androidx.core.content.ContextCompat;
import unnamed.ImageLoader;
import unnamed.TextUtil;

public class MoviesCommentAdapter extends BaseQuickAdapter<MoviesComment, BaseViewHolder> {
    public CommentListener listener;

    //是否显示回复
    public final boolean showReply;

    /**
     * showReply is fixed per adapter and decides for every row whether the reply icon is visible.
     */
    public MoviesCommentAdapter(boolean showReply) {
        super(R.layout.item_comment_index);
        this.showReply = showReply;
    }

    @Override
    public final void convert(BaseViewHolder helper, MoviesComment item) {
        ImageView userImage = helper.getView(R.id.image_item_comment_user);
        TextView tvName = helper.getView(R.id.text_item_comment_name);
        TextView time = helper.getView(R.id.text_item_comment_time);
        TextView thums = helper.getView(R.id.text_itemn_comment_num);
        ImageView imageMark = helper.getView(R.id.iamge_item_comment_mark);
        LikeButton image_item_comment_zan = helper.getView(R.id.image_item_comment_zan);
        ReadMoreTextView textContent = helper.getView(R.id.text_item_comment_content);
        View commentItemLayout = helper.getView(R.id.layout_comment_item);
        TextView textReplayOne = helper.getView(R.id.text_item_comment_replay_one);
        TextView textReplayTwo = helper.getView(R.id.text_item_comment_replay_two);
        TextView textCheckNum = helper.getView(R.id.text_item_comment_checklooknum);
        ImageView ivReply = helper.getView(R.id.iv_reply);

        if (showReply) {
            //是否显示回复
            ivReply.setVisibility(View.VISIBLE);
        } else {
            ivReply.setVisibility(View.GONE);
        }

        // An empty or null avatar URL shows the default head image directly. Otherwise Glide loads
        // the URL circle-cropped, with the same default image as placeholder.
        if (TextUtils.isEmpty(item.getAvatar())) {
            userImage.setImageResource(R.drawable.ic_head_l);
        } else {
            com.bumptech.glide.Glide.with(PlayerApplication.appContext)
                    .load(item.getAvatar())
                    .circleCrop()
                    .placeholder(R.drawable.ic_head_l)
                    .into(userImage);
        }

        ImageLoader.load(userImage, item.getAvatar());


        // Super VIP takes precedence over plain VIP. The else branch clears the badge so a
        // recycled row does not keep the previous user's icon.
        if (item.getIs_super_vip() == 1) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.super_vip), null);
        } else if (item.getIs_vip() == 1) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.icon_mine_name_vip), null);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        TextUtil.setText(tvName, item.getNick_name());
        TextUtil.setText(time, item.getCreate_time());
        // Concatenating with an empty string turns the count into text, e.g. 12 becomes "12".
        TextUtil.setText(thums, item.getUp_num() + "");

        image_item_comment_zan.setLiked(item.getIs_up() == 1);


        textContent.setText(item.getContent());
        // A null or empty reply list hides the whole reply block. Otherwise the summary names only
        // the first reply's author plus the total from replys_num, e.g. author A with 3 replies
        // gives "A等3人回复 >".
        if (item.getReplys() == null || item.getReplys().size() == 0) {
            commentItemLayout.setVisibility(View.GONE);
        } else {
            commentItemLayout.setVisibility(View.VISIBLE);
            TextUtil.setText(textReplayOne, ((MoviesComment.Reply) item.getReplys().get(0)).getNick_name() + "等" + item.getReplys_num() + "人回复 >");
        }

        //点赞
        image_item_comment_zan.setOnLikeListener(new CommentLikeListener(this, helper));

        // Registered child clicks reach the adapter's item-child click listener along with the row
        // position.
        helper.addOnClickListener(R.id.iv_reply);
        helper.addOnClickListener(R.id.layout_comment_item);
    }

    // Gives classes outside the adapter access to the protected context
    public static Context contextOf(MoviesCommentAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextFrom(MoviesCommentAdapter adapter) {
        return adapter.mContext;
    }

}
