/*
 * Shows a blogger's short-video profile: a header with avatar, cover, name and counts, and a
 * three-column grid of that blogger's videos loaded page by page. Intent values fill the header
 * first, then getVideoHome fetches page 1 and later pages, replacing or appending adapter data
 * based on the shared page field, which refresh, load-more and onError all adjust. Tapping a tile
 * rebuilds the loaded list as ShortVideoBean items and opens ShortVideoFragment at that position.
 * The follow button changes follow state through the API and broadcasts the result, while like
 * events from elsewhere arrive over EventBus to patch the grid and the praise total.
 */
package com.ralrenia.cache.ui.page.shortVideo;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.ShortVideoHomeAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ClickNum;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.bean.ShortVideoHome;
import com.ralrenia.cache.bean.ShortVideoHomeEvent;
import com.ralrenia.cache.bean.UserAvatar;
import com.ralrenia.cache.bean.VideoHomeBean;
import com.ralrenia.cache.bean.VideoLocalBean;
import com.ralrenia.cache.dc.ActionStatus;
import com.ralrenia.cache.dc.PersonFollowEvent;
import com.ralrenia.cache.widget.MarqueTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Observable;
import unnamed.ApiManager;
import unnamed.CollectionUtils;
import androidx.core.content.ContextCompat;
import unnamed.CoverImageTransform;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.GridDividerDecoration;
import unnamed.ImageLoader;
import kotlin.Pair;
import unnamed.LifecycleBindTransformer;
import unnamed.ListUtils;
import unnamed.ResponseObserver;
import unnamed.Router;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/short/shortBloggerHome")
public final class ShortVideoHomeActivity extends BaseActivity {
    /**
     * Parsed with Integer.parseInt in getIntentParams, so it must hold an integer string; 1 means
     * already followed.
     */
    @Autowired
    public String isFollow = "0";
    @Autowired
    public String avatar = "";
    @Autowired
    public String userName = "";
    /**
     * The blogger whose page this is; compared with the logged-in user's id to hide the follow
     * controls on one's own page.
     */
    @Autowired
    public String userId = "";
    /**
     * 21 fills seven rows of the three-column grid. A response shorter than this marks the end of
     * the list.
     */
    private int pageSize = 21;
    /**
     * Last loaded profile response, or null before the first success; item clicks read nickname,
     * avatar and attention from it.
     */
    private ShortVideoHome shortVideoHomeBean;
    /**
     * 1-based page requested next; 1 means the response replaces the grid, higher values append to
     * it.
     */
    private int page = 1;
    private ShortVideoHomeAdapter mAdapter;
    
    /**
     * Must run after setContentView and after the route fields are injected, since it reads views
     * and userId.
     */
    private final void initView() {
        this.mAdapter = new ShortVideoHomeAdapter();
        ((RecyclerView)this.findViewById(R.id.rvVideos))
            .setLayoutManager(new GridLayoutManager(this, 3));
        Resources resources = this.getResources();
        int color = ContextCompat.getColor(this, R.color.black);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so both spacings are a plain 8 pixels regardless
        // of screen density.
        int as_space = (int) TypedValue.applyDimension(0, 8f, resources.getDisplayMetrics());
        int dp_space = (int) TypedValue.applyDimension(0, 8f, resources.getDisplayMetrics());
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(as_space, dp_space, color, true);
        ((RecyclerView)this.findViewById(R.id.rvVideos)).addItemDecoration((RecyclerView.ItemDecoration)gridDividerDecoration);
        ShortVideoHomeAdapter mAdapter = this.mAdapter;
        // Binding attaches the adapter to the grid, which later setEmptyView calls rely on.
        if (mAdapter != null) mAdapter.bindToRecyclerView((RecyclerView)this.findViewById(R.id.rvVideos));
        setAppbarLayoutPercent();
        TextView textView;
        // On the viewer's own page both follow buttons are hidden here; getVideoHome and the
        // app-bar listener only make them visible for other users.
        if (Intrinsics.areEqual(PlayerApplication.appContext.getUserInfo().getUserId(), this.userId)) {
            ((TextView)this.findViewById(R.id.tvFollowTo)).setVisibility(View.GONE);
            textView = (TextView)this.findViewById(R.id.tvFocus);
            textView.setVisibility(View.GONE);
        }
        ((TextView)this.findViewById(R.id.tvFollowTo))
            .setOnClickListener(v -> {
                // Visitors are sent to login and no follow request is made.
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                } else {
                    ShortVideoHomeActivity.this.follow();
                }
            });
        ((SmartRefreshLayout)this.findViewById(R.id.mRefresh))
            .setOnRefreshListener(it -> {
                // A pull-to-refresh restarts at page 1 so the response replaces the grid instead
                // of appending.
                ShortVideoHomeActivity.this.page = 1;
                ShortVideoHomeActivity.this.getVideoHome();
            });
        ((SmartRefreshLayout)this.findViewById(R.id.mRefresh))
            .setOnLoadMoreListener(it -> {
                // The page is advanced before the request, and onError steps it back, so a failed
                // load-more asks for that page again on the next try.
                ShortVideoHomeActivity.this.page = ShortVideoHomeActivity.this.page + 1;
                ShortVideoHomeActivity.this.getVideoHome();
            });
        ShortVideoHomeAdapter mAdapter2 = this.mAdapter;
        if (mAdapter2 != null) mAdapter2.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener)(adapter, v, position) -> {
            
            // The list is rebuilt from the adapter in its current order, so the tapped position
            // indexes the same video in the new list.
            ArrayList<ShortVideoBean> data = new ArrayList<>();
            ShortVideoHomeAdapter homeAdapter = ShortVideoHomeActivity.this.mAdapter;
            if (homeAdapter != null) {
                Iterable iterable = homeAdapter.getData();
                if (iterable != null) {
                    for (VideoHomeBean videoHomeBean : (Iterable<VideoHomeBean>) iterable) {
                        String video_id = videoHomeBean.getVideo_id();
                        // The profile may not have loaded yet; nickname and avatar then fall back
                        // to empty strings and the attention flag to 0.
                        ShortVideoHome shortVideoHomeBean = ShortVideoHomeActivity.this.shortVideoHomeBean;
                        String nickName = ((shortVideoHomeBean != null) ? shortVideoHomeBean.getNickName() : null);
                        if (nickName == null) {
                            nickName = "";
                        }
                        String address = videoHomeBean.getAddress();
                        String location = ((address != null) ? address : "");
                        String video_name = videoHomeBean.getVideo_name();
                        String video_time = videoHomeBean.getVideo_time();
                        String address2 = videoHomeBean.getVideo_img();
                        String video = ((address2 != null) ? address2 : "");
                        String bloggerAvatar = ((shortVideoHomeBean != null) ? shortVideoHomeBean.getAvatar() : null);
                        if (bloggerAvatar == null) {
                            bloggerAvatar = "";
                        }
                        // One entry per loaded tile. The last argument is true only when the
                        // viewer is this blogger.
                        data.add(new ShortVideoBean(0, 0, 0, video_id, "", nickName, 
                                location, "", video_name, video_time, video, videoHomeBean.getVideo_path(), videoHomeBean.is_like(), 
                                ShortVideoHomeActivity.this.shortVideoHomeBean != null ? ShortVideoHomeActivity.this.shortVideoHomeBean.isAttention() : 0, videoHomeBean.getClickNum(), new UserAvatar(bloggerAvatar), 
                                bloggerAvatar, true, false, 
                                false, Intrinsics.areEqual(PlayerApplication.appContext.getUserInfo().getUserId(), ShortVideoHomeActivity.this.userId)));
                    }
                }
            }
            // For example, tapping the fourth tile passes position 3 with every loaded video, so
            // the player opens on that video and can scroll to its neighbours.
            VideoLocalBean videoLocalBean = new VideoLocalBean(position, data);
            ListUtils.startFragmentWithTransition(ShortVideoHomeActivity.this, new ShortVideoFragment(), new Pair<>("data", videoLocalBean), v);
        });
    }
    
    /**
     * Order matters: the layout must exist before views are looked up, and injection must fill
     * userId and the other route fields before getIntentParams, initView and the first request
     * read them.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_short_video_home);
        ARouter.getInstance();
        ARouter.getInstance().inject(this);
        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false);
        immersionBar.titleBar((Toolbar)this.findViewById(R.id.toolbar)).init();
        // Registration is what lets onHomeLikeEvent receive ShortVideoHomeEvent posts.
        EventBus.getDefault().register(this);
        this.getIntentParams();
        this.initView();
        this.getVideoHome();
    }
    
    /**
     * Keeps the header button tvFollowTo and the toolbar button tvFocus in the same style. 1 shows
     * the followed look with the cancel text, and any other value shows the follow look.
     */
    private final void resolveFollow(final int isFollow) {
        if (isFollow == 1) {
            ((TextView)this.findViewById(R.id.tvFollowTo)).setBackgroundResource(R.drawable.shape_btn_normal);
            ((TextView)this.findViewById(R.id.tvFollowTo)).setTextColor(ContextCompat.getColor(this, f4bzgksh10.onci.q6l5agx.R.color.white));
            ((TextView)this.findViewById(R.id.tvFocus)).setBackgroundResource(R.drawable.shape_eee_white_r4);
            ((TextView)this.findViewById(R.id.tvFocus)).setTextColor(ContextCompat.getColor(this, f4bzgksh10.onci.q6l5agx.R.color.white));
            ((TextView)this.findViewById(R.id.tvFollowTo)).setText((CharSequence)this.getString(R.string.cancel_follow));
            ((TextView)this.findViewById(R.id.tvFocus)).setText((CharSequence)this.getString(R.string.cancel_follow));
        }
        else {
            ((TextView)this.findViewById(R.id.tvFollowTo)).setBackgroundResource(R.drawable.shape_primary_r5);
            ((TextView)this.findViewById(R.id.tvFollowTo)).setTextColor(ContextCompat.getColor(this, R.color.black));
            ((TextView)this.findViewById(R.id.tvFocus)).setBackgroundResource(R.drawable.shape_primary_r5);
            ((TextView)this.findViewById(R.id.tvFocus)).setTextColor(ContextCompat.getColor(this, R.color.black));
            ((TextView)this.findViewById(R.id.tvFollowTo)).setText((CharSequence)this.getString(R.string.follow));
            ((TextView)this.findViewById(R.id.tvFocus)).setText((CharSequence)this.getString(R.string.follow));
        }
    }
    
    /**
     * The request carries no current state; the returned status decides the outcome, 1 meaning now
     * followed.
     */
    private final void follow() {
        ApiManager.getInstance().followUser(this.userId).compose(new LifecycleBindTransformer(this)).subscribe(new ResponseObserver(this, true) {
            @Override
            public final void onSuccess(Object o) {
                final ActionStatus status = (ActionStatus) o;
                // Adjusts the fan count locally instead of reloading. This relies on tvFans
                // holding a plain integer, as set by getVideoHome; for example "12" becomes "13"
                // on follow and "11" otherwise.
                if (status.getStatus() == 1) {
                    ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFans)).setText((CharSequence)String.valueOf(Integer.parseInt(((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFans)).getText().toString()) + 1));
                }
                else {
                    ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFans)).setText((CharSequence)String.valueOf(Integer.parseInt(((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFans)).getText().toString()) - 1));
                }
                ShortVideoHomeActivity.this.resolveFollow(status.getStatus());
                // Tells other screens that this user's follow state changed, with the same status
                // value.
                EventBus.getDefault().post(new PersonFollowEvent(ShortVideoHomeActivity.this.userId, status.getStatus()));
            }

            @Override
            public final void onError(final String s) {
            }
        });
    }
    
    /**
     * Requests the page held in the page field; callers set page before calling.
     */
    private final void getVideoHome() {
        final Observable shortVideoHome = ApiManager.getInstance().getShortVideoHome(this.userId, this.page, this.pageSize).compose(new LifecycleBindTransformer(this));

        shortVideoHome.subscribe(new ResponseObserver(this, this.page == 1) {
            @Override
            public final void onSuccess(Object o) {
                final ShortVideoHome bean = (ShortVideoHome) o;
                // Page 1 replaces the grid and ends the refresh animation; any later page appends
                // and ends the load-more animation.
                if (ShortVideoHomeActivity.this.page == 1) {
                    ((SmartRefreshLayout)ShortVideoHomeActivity.this.findViewById(R.id.mRefresh)).finishRefresh();
                    ShortVideoHomeAdapter mAdapter = ShortVideoHomeActivity.this.mAdapter;
                    if (mAdapter != null) {
                        List list = bean.getVideoList();
                        if (list == null) {
                            list = new ArrayList();
                        }
                        mAdapter.setNewData(list);
                    }
                }
                else {
                    ((SmartRefreshLayout)ShortVideoHomeActivity.this.findViewById(R.id.mRefresh)).finishLoadMore();
                    ShortVideoHomeAdapter mAdapter2 = ShortVideoHomeActivity.this.mAdapter;
                    if (mAdapter2 != null) {
                        List list2 = bean.getVideoList();
                        if (list2 == null) {
                            list2 = new ArrayList();
                        }
                        mAdapter2.addData(list2);
                    }
                }
                List list3 = bean.getVideoList();
                if (list3 == null) {
                    list3 = new ArrayList();
                }
                // For example, with pageSize 21, a reply of 15 videos disables further load-more.
                // A full 21 keeps it enabled, and the next page, if empty, then stops it.
                if (list3.size() < ShortVideoHomeActivity.this.pageSize) {
                    ((SmartRefreshLayout)ShortVideoHomeActivity.this.findViewById(R.id.mRefresh)).finishLoadMoreWithNoMoreData();
                }
                TextView textView;
                // The follow button starts hidden in the layout state set by initView for one's
                // own page; it is shown only once data confirms a different user.
                if (!Intrinsics.areEqual(PlayerApplication.appContext.getUserInfo().getUserId(), ShortVideoHomeActivity.this.userId)) {
                    textView = (TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFollowTo);
                    textView.setVisibility(View.VISIBLE);
                }
                String avatar = bean.getAvatar();
                if (avatar == null) {
                    avatar = "";
                }
                ImageLoader.INSTANCE.loadImage(R.mipmap.logo, (ImageView)ShortVideoHomeActivity.this.findViewById(R.id.ivAvatar), avatar);
                ImageLoader.INSTANCE.loadCover((ImageView) ShortVideoHomeActivity.this.findViewById(R.id.ivCover),
                        bean.getCover_picture(), R.drawable.short_video_top_bg, new CoverImageTransform());
                // Stored before the header is filled so later item clicks build player entries
                // from this response.
                ShortVideoHomeActivity.this.shortVideoHomeBean = bean;
                ((MarqueTextView) ShortVideoHomeActivity.this.findViewById(R.id.tvName)).setText(bean.getNickName());
                ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvHomeTitle)).setText((CharSequence)bean.getNickName());
                ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvPraise)).setText((CharSequence)String.valueOf(bean.getLikes()));
                ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFollow)).setText((CharSequence)String.valueOf(bean.getFollowers()));
                ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFans)).setText((CharSequence)String.valueOf(bean.getFans()));
                bean.isAttention();
                // The server's attention flag overrides the isFollow value shown from the intent.
                ShortVideoHomeActivity.this.resolveFollow(bean.isAttention());
                boolean b = false;
                // The empty layout is shown only when the grid has no items and this response
                // brought none.
                boolean b2 = ShortVideoHomeActivity.this.mAdapter != null && ShortVideoHomeActivity.this.mAdapter.getItemCount() == 0;
                Collection list4 = bean.getVideoList();
                if (list4 == null || list4.isEmpty()) {
                    b = true;
                }
                if (b2 && b && ShortVideoHomeActivity.this.mAdapter != null) {
                    ShortVideoHomeActivity.this.mAdapter.setEmptyView(R.layout.empty_layout_short_video, (RecyclerView)ShortVideoHomeActivity.this.findViewById(R.id.rvVideos));
                }
            }

            @Override
            public final void onError(final String s) {
                ((SmartRefreshLayout)ShortVideoHomeActivity.this.findViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout)ShortVideoHomeActivity.this.findViewById(R.id.mRefresh)).finishLoadMore();
                // Undoes the increment made by load-more so the same page is retried; page 1 stays
                // 1.
                if (ShortVideoHomeActivity.this.page > 1) {
                    ShortVideoHomeActivity.this.page = ShortVideoHomeActivity.this.page - 1;
                }
                // After a failed request with nothing loaded, the empty layout replaces the blank
                // grid.
                boolean b = ShortVideoHomeActivity.this.mAdapter != null && ShortVideoHomeActivity.this.mAdapter.getItemCount() == 0;
                if (b && ShortVideoHomeActivity.this.mAdapter != null) {
                    ShortVideoHomeActivity.this.mAdapter.setEmptyView(R.layout.empty_layout_short_video, (RecyclerView)ShortVideoHomeActivity.this.findViewById(R.id.rvVideos));
                }
            }
        });
    }
    
    /**
     * Paints the header from route values before the network reply arrives; getVideoHome later
     * overwrites these with server data.
     */
    private final void getIntentParams() {
        this.resolveFollow(Integer.parseInt(this.isFollow));
        ((MarqueTextView) this.findViewById(R.id.tvName)).setText((CharSequence)this.userName);
        ((TextView)this.findViewById(R.id.tvHomeTitle)).setText((CharSequence)this.userName);
        String avatar = this.avatar;
        ImageLoader.INSTANCE.loadImage(R.mipmap.logo, (ImageView)this.findViewById(R.id.ivAvatar), avatar);
    }
    
    private final void setAppbarLayoutPercent() {
        ((AppBarLayout)this.findViewById(R.id.appBarLayout))
            .addOnOffsetChangedListener((appBarLayout, offset) -> {
                // offset is negative while collapsing, so the absolute value gives 0 when fully
                // expanded and 1 when fully collapsed.
                float percent = Math.abs(offset * 1.0F) / appBarLayout.getTotalScrollRange();
                // For example, percent 0.9 gives alpha 1 - 0.1 × 5 = 0.5, and percent 1.0 gives 1.
                if (percent > 0.8) {
                    ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvHomeTitle)).setVisibility(View.VISIBLE);
                    // The toolbar follow button appears only for other users' pages, matching the
                    // hiding done in initView.
                    if (!Intrinsics.areEqual(PlayerApplication.appContext.getUserInfo().getUserId(), ShortVideoHomeActivity.this.userId)) {
                        ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFocus)).setVisibility(View.VISIBLE);
                    }
                    // fades the toolbar title in over the last 20% of the collapse
                    float alpha = 1f - (1f - percent) * 5;
                    ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvHomeTitle)).setAlpha(alpha);
                    ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFocus)).setAlpha(alpha);
                } else {
                    ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvHomeTitle)).setVisibility(View.GONE);
                    ((TextView)ShortVideoHomeActivity.this.findViewById(R.id.tvFocus)).setVisibility(View.GONE);
                }
            });
    }
    
    /**
     * Receives like and comment changes for a video and copies them onto the matching tile. Then
     * the praise header is set to the sum of like counts over all loaded tiles, replacing the
     * server's total with that sum.
     */
    @Subscribe
    public final void onHomeLikeEvent(final ShortVideoHomeEvent event) {
        final ShortVideoHomeAdapter mAdapter = this.mAdapter;
        if (mAdapter != null) {
            final Iterable iterable = mAdapter.getData();
            if (iterable != null) {
                int n = 0;
                for (Object next : iterable) {
                    int n2 = n;
                    if (n < 0) {
                        ListUtils.throwIndexOverflow();
                    }
                    final VideoHomeBean bean = (VideoHomeBean)next;
                    // Matches by video id; each match updates the like flag and, when the item has
                    // a ClickNum, its like and comment counts, then redraws the whole grid.
                    if (Intrinsics.areEqual(event.getVideoId(), bean.getVideo_id())) {
                        bean.set_like(event.is_like());
                        ClickNum clickNum;
                        if (((clickNum = bean.getClickNum()) != null)) {
                            clickNum.setLike(event.getLikeCount());
                        }
                        if (((clickNum = bean.getClickNum()) != null)) {
                            clickNum.setComment(event.getComment());
                        }
                        final ShortVideoHomeAdapter mAdapter2 = this.mAdapter;
                        if (mAdapter2 != null) {
                            mAdapter2.notifyDataSetChanged();
                        }
                    }
                    n = n2 + 1;
                }
            }
        }
        // Only loaded pages count, so once a like event arrives the header shows likes of the
        // loaded videos, not the earlier server total.
        TextView praiseView = (TextView)this.findViewById(R.id.tvPraise);
        Integer totalLikes = null;
        final ShortVideoHomeAdapter adapter = this.mAdapter;
        if (adapter != null) {
            final Iterable data = adapter.getData();
            if (data != null) {
                ArrayList<Integer> likes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(data));
                for (VideoHomeBean bean : (Iterable<VideoHomeBean>) data) {
                    ClickNum clickNum = bean.getClickNum();
                    likes.add(clickNum != null ? Integer.valueOf(clickNum.getLike()) : null);
                }
                int sum = 0;
                for (Integer like : likes) {
                    // Unboxes each entry; an item with a null ClickNum adds a null, counted as
                    // zero here.
                    sum += like != null ? like.intValue() : 0;
                }
                totalLikes = sum;
            }
        }
        praiseView.setText((CharSequence)String.valueOf(totalLikes));
    }
    
}
