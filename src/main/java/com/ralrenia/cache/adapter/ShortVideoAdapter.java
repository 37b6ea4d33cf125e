/*
 * Binds short videos to full-page items: each row sets up a CustomGSYVideoPlayer with cover, URL
 * and headers, loads the uploader avatar, fills the like, comment and play counts, and decides
 * whether the follow button shows. Comment, follow and avatar taps go out through the base
 * adapter's child-click listener, while like taps go to a LikeClickListener that holds this
 * adapter, the holder and the bean. convertPayloads repaints only part of a row, chosen by the
 * first payload: 0 for follow state, 1 for likes, 2 for the comment count, so callers update the
 * bean before notifying with that integer.
 */
package com.ralrenia.cache.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.ClickNum;
import com.ralrenia.cache.bean.ImageModel;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.widget.CustomGSYVideoPlayer;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.FollowRunnable;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.LikeClickListener;
import unnamed.LogConfig;
import com.bumptech.glide.load.MultiTransformation;
import android.graphics.Bitmap;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.ShortVideoListener;

public final class ShortVideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public ShortVideoListener listener;

    /**
     * Passed to every player through setPlayTag; together with the play position, it marks which
     * row of this list owns a player.
     */
    public final String TAG = "ShortVideoAdapter";

    public ShortVideoAdapter() {
        super(R.layout.item_video_pager);
    }

    @Override
    public final void convert(BaseViewHolder aHelper, ShortVideoBean aBean) {
        // A null bean leaves the recycled view exactly as its previous binding left it.
        if (aBean != null) {
            CustomGSYVideoPlayer playerView = aHelper.getView(R.id.video_player);
            ImageView ivAvatar = aHelper.getView(R.id.iv_avatar);
            //设置视频封面
            ImageView coverImage = playerView.getCoverImage();
            // An empty cover URL hides the cover view; otherwise Glide loads it with centre crop
            // followed by 12-pixel rounded corners, and skips loading if the view has no context.
            if (TextUtils.isEmpty(aBean.getVideo_img())) {
                coverImage.setVisibility(View.GONE);
            } else {
                coverImage.setVisibility(View.VISIBLE);
                String video_img = aBean.getVideo_img();
                CenterCrop cover = new CenterCrop();
                if (!TextUtils.isEmpty(video_img)) {
                    int logLevel = LogConfig.level;
                    if (!TextUtils.isEmpty(video_img)) {
                        MultiTransformation<Bitmap> transform = new MultiTransformation<>(cover, new RoundedCorners(12));
                        Context context = coverImage.getContext();
                        if (context != null) {
                            com.bumptech.glide.Glide.with(context).load(new ImageModel(video_img))
                                    .apply(RequestOptions.bitmapTransform(transform)).into(coverImage);
                        }
                    }
                }
            }


            String avatar = aBean.getAvatar();
            // A null avatar becomes an empty string, so ImageLoader always receives a non-null URL
            // together with the oval default drawable.
            if (avatar == null) avatar = "";
            ImageLoader.loadAvatar(R.drawable.default_img_oval_round, ivAvatar, avatar);

            //点赞喜欢 Btn
            LikeButton ivLike = aHelper.getView(R.id.iv_like);
            String videoUrl = aBean.getVideo_path();
            String name = aBean.getVideo_name();
            boolean cache = true;
            Map<String, String> headers = ListUtils.createHeaders(false);
            // Caching is turned on, the cache directory argument is null, the headers come from
            // ListUtils.createHeaders(false), and the video name is used as the player title.
            playerView.setUp(videoUrl, cache, null, headers, name);
            int logLevel = LogConfig.level;
            aHelper.getLayoutPosition();
            playerView.setPlayTag(TAG);
            // The position is captured at bind time, so after rows move it only matches the row
            // again once the row is rebound.
            playerView.setPlayPosition(aHelper.getLayoutPosition());
            playerView.setAutoFullWithSize(true);
            // The controls hide 2000 ms after the last interaction.
            playerView.setDismissControlTime(2000);

            // The adapter does not handle these taps itself; they are reported by view id to
            // whichever child-click listener the caller registered.
            aHelper.addOnClickListener(R.id.ll_comment);
            aHelper.addOnClickListener(R.id.ivAdd);
            aHelper.addOnClickListener(R.id.iv_avatar);
            //设置数量
            ClickNum clickNum = aBean.getClickNum();
            // Missing counts are replaced by a zero ClickNum, so all three labels are still set
            // and no stale numbers remain from a recycled row.
            if (clickNum == null) {
                clickNum = new ClickNum(0, 0, 0L);
            }
            aHelper.setText(R.id.tv_like, clickNum.getLikeNum());
            aHelper.setText(R.id.tv_comment, String.valueOf(clickNum.getComment()));
            aHelper.setText(R.id.tv_play_count, clickNum.getPlayNum());
            // The follow button shows only when the viewer does not already follow the uploader
            // and the uploader is not the logged-in user. With no app context or user info, the
            // login id stays null, so any non-null uploader id shows the button and a null
            // uploader id hides it.
            if (aBean.is_attention() != 1) {
                String user_id = aBean.getUser_id();
                BaseApplication appContext = PlayerApplication.appContext;
                UserInfo userInfo = appContext != null ? appContext.getUserInfo() : null;
                String loginUserId = null;
                if (userInfo != null) {
                    loginUserId = userInfo.getUserId();
                }
                if (!Intrinsics.areEqual(user_id, loginUserId)) {
                    // 如果不是当前用户，则展示关注按钮
                    aHelper.setGone(R.id.ivAdd, true);
                } else {
                    aHelper.setGone(R.id.ivAdd, false);
                }
            } else {
                aHelper.setGone(R.id.ivAdd, false);
            }

            // In this adapter, setGone(id, true) makes the view visible, so each section shows
            // unless its hide flag is set.
            aHelper.setGone(R.id.ll_like, !aBean.isHidePraise());
            aHelper.setGone(R.id.ll_comment, !aBean.isHideComment());
            aHelper.setGone(R.id.fl_avatar, !aBean.isHideAvatar());

            ivLike.setLiked(aBean.is_like() != 0);
            // A new listener is attached on every bind, so it always refers to the bean this
            // recycled row currently shows.
            ivLike.setOnLikeListener(new LikeClickListener(this,aHelper,aBean));

        }
    }

    @Override
    public final void convertPayloads(BaseViewHolder aHelper, ShortVideoBean aBean, List<Object> aPayloads) {
        // Only the first payload is read, which requires a non-empty payload list; get(0) would
        // throw on an empty one.
        super.convertPayloads(aHelper, aBean, aPayloads);
        if (Intrinsics.areEqual(aPayloads.get(0), 0)) { // 关注状态改变
            boolean isAtt = aBean != null && aBean.is_attention() == 1;
            // When the user now follows, the icon switches to the followed image, and 500 ms later
            // a FollowRunnable built from 13 and this holder runs through a Handler on the binding
            // thread's looper.
            if (isAtt) { // 添加关注图标切换到已关注动画
                aHelper.setImageResource(R.id.ivAdd, R.drawable.icon_video_follow_1);
                new Handler().postDelayed(new FollowRunnable(13, aHelper), 500);
            } else {
                // Unfollowing restores the add icon and makes the button visible again.
                aHelper.setImageResource(R.id.ivAdd, R.drawable.icon_video_follow);
                aHelper.setGone(R.id.ivAdd, true);
            }
        } else if (Intrinsics.areEqual(aPayloads.get(0), 1)) {// 点赞状态改变
            LikeButton ivLike = aHelper.getView(R.id.iv_like);
            // The row shows liked unless a bean is present with is_like 0, so a null bean shows as
            // liked.
            ivLike.setLiked(aBean != null && aBean.is_like() == 0 ? false : true);
            ClickNum clickNum = aBean != null ? aBean.getClickNum() : null;
            aHelper.setText(R.id.tv_like, clickNum != null ? clickNum.getLikeNum() : null);
        } else if (Intrinsics.areEqual(aPayloads.get(0), 2)) { // 评论数量改变
            ClickNum clickNum = aBean != null ? aBean.getClickNum() : null;
            // A missing ClickNum shows as "0".
            String count = String.valueOf(clickNum != null ? clickNum.getComment() : 0);
            aHelper.setText(R.id.tv_comment, count);
        }
    }

}
