/*
 * Shows the detail screen for one video, built from a serialized MoviesDetail in the fragment
 * arguments, and handles its like, favourite, download, producer and recommendation actions.
 * onViewCreated fills every view from that detail once, then asks VideoDetailPresenter for page 1
 * of the recommended list, whose results arrive through the VideoDetailView callbacks. The detail
 * object is changed in place as the user likes, favourites or caches, so later taps read the
 * updated flags. The fragment subscribes to the default EventBus while it lives, and looks views
 * up through a per-view cache that onDestroyView empties.
 */
package com.ralrenia.cache.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.like.LikeButton;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.BtAdapter;
import com.ralrenia.cache.adapter.FlowTagAdapter;
import com.ralrenia.cache.adapter.Home5GridAdAdapter;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.adapter.PreviewMovieAdapter;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.MoviesDetail;
import com.ralrenia.cache.bean.MoviesPreview;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.VideoCacheEvent;
import com.ralrenia.cache.bean.VideoLikeEvent;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import unnamed.AdNavigator;
import unnamed.AiSourceConfig;
import unnamed.ActionDispatcher;
import unnamed.BannerPageTransformer;
import unnamed.BaseFragment;
import unnamed.CollectionUtilsKt;
import unnamed.ConfirmDialog;
import unnamed.DialogClickListener;
import unnamed.DialogItemListener;
import unnamed.DownloadDbHelper;
import unnamed.DownloadHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatcher;
import unnamed.FavoriteActionsKtKt;
import kotlin.jvm.functions.Function0;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.like.OnLikeListener;
import unnamed.ListUtils;
import unnamed.MovieUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.PreviewItemClickListener;
import unnamed.PriceFormats;
import unnamed.PrefsStore;
import unnamed.Router;
import unnamed.Analytics;
import unnamed.StorageUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextUtil;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.VideoDetailPresenter;
import unnamed.VideoDetailView;

/**
 * Serves as its own click, like, presenter-view and load-more listener, so every callback reads
 * and writes the same detail, page and adapter fields.
 */
public final class VideoDetailFragment extends BaseFragment implements View.OnClickListener, OnLikeListener, VideoDetailView, OnLoadMoreListener {

    /**
     * Created only when the detail has a non-empty BT list and stays null otherwise, which is why
     * the expand toggle null-checks it.
     */
    public BtAdapter btAdapter;
    /**
     * Read from the arguments in onViewCreated and null if that key is absent, hence the repeated
     * null checks; its like, favourite and cache flags are updated in place by the handlers below.
     */
    public MoviesDetail detail;
    /**
     * One-based page of the recommended list, raised by both onLoadMore and the change button and
     * compared with 1 in onGuessLikeLoaded to choose between replacing and appending.
     */
    public int page = 1;
    public MovieAdapter movieAdapter;
    public FlowTagAdapter tagAdapter;
    /**
     * True while the BT list shows every entry; flipped after each tap on ll_all.
     */
    public boolean expanded;
    /**
     * Receives this fragment as its VideoDetailView; each request to it sits behind a null check.
     */
    public VideoDetailPresenter presenter;
    public static Function0<Unit> callback;

    /**
     * Binds every section from detail in a fixed order (banner, recommendations, previews, text
     * fields, BT list, tags, icon ads), then starts the page 1 request and loads the producer
     * image.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, while
        // getSerializable gives null when the "detail" key is missing.
        Bundle arguments = requireArguments();
        detail = (MoviesDetail) arguments.getSerializable("detail");
        presenter = new VideoDetailPresenter(this);
        // onViewCreated can run again for a new view while the same instance lives, and EventBus
        // throws when a subscriber registers twice, so registration is skipped if it already
        // happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        VideoDetailFragment videoDetailFragment = this;
        // One listener serves all these views; onClick tells them apart by view id.
        _$_findCachedViewById(R.id.tv_change).setOnClickListener(videoDetailFragment);
        _$_findCachedViewById(R.id.iv_favor).setOnClickListener(videoDetailFragment);
        _$_findCachedViewById(R.id.iv_cache).setOnClickListener(videoDetailFragment);
        _$_findCachedViewById(R.id.ll_all).setOnClickListener(videoDetailFragment);
        ((LikeButton) _$_findCachedViewById(R.id.iv_zan)).setOnLikeListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_down)).setOnClickListener(videoDetailFragment);
        ((TextView) _$_findCachedViewById(R.id.tv_collect)).setOnClickListener(videoDetailFragment);
        ((ImageView) _$_findCachedViewById(R.id.iv_icon_product)).setOnClickListener(videoDetailFragment);
        ((ImageView) _$_findCachedViewById(R.id.iv_product_head)).setOnClickListener(videoDetailFragment);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setOnLoadMoreListener(videoDetailFragment);
        ((ImageView) _$_findCachedViewById(R.id.iv_icon_product)).setVisibility(View.GONE);
        ((ImageView) _$_findCachedViewById(R.id.iv_product_head)).setVisibility(View.GONE);
        // A null detail leaves the ad list null, which is handled the same as an empty list.
        List<Advertisment> advertisments = detail != null ? detail.getMiddle_adv_carousel() : null;
        XBanner xBanner = (XBanner) _$_findCachedViewById(R.id.banner_adv);
        boolean isEmpty = advertisments == null || advertisments.isEmpty();
        if (isEmpty) {
            if (xBanner != null) {
                xBanner.setVisibility(View.GONE);
            }
        } else {
            // Show the banner when an ad has restriction 1 or 4, or the user is not a VIP
            boolean isShow = false;
            // The labeled block is left by break as soon as one ad qualifies, skipping the false
            // assignment; reaching the end means none did. The VIP test does not depend on the ad,
            // so for a non-VIP user any non-empty list shows the banner; for a VIP with
            // restrictions "2" and "3" it stays hidden.
            label0:{
                for (Advertisment it : advertisments) {
                    if (Objects.equals(it.getRestriction(), "1") || Objects.equals(it.getRestriction(), "4") || !PlayerApplication.appContext.isAnyVip()) {
                        isShow = true;
                        break label0;
                    }
                }
                isShow = false;
            }
            if (isShow) {
                if (xBanner != null) {
                    xBanner.setVisibility(View.VISIBLE);
                }
                if (xBanner != null) {
                    xBanner.setOnItemClickListener(new EventDispatcher(11, xBanner));
                }
                if (xBanner != null) {
                    xBanner.loadImage(new BannerPageTransformer(8));
                }
                if (xBanner != null) {
                    // The banner receives the whole ad list, not only the ads that passed the
                    // check above.
                    xBanner.setBannerData(R.layout.xbanner_item_image, advertisments);
                }
            } else if (xBanner != null) {
                xBanner.setVisibility(View.GONE);
            }
        }
        // Recommendations are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        int i = R.id.rv_guess_like;
        ((RecyclerView) _$_findCachedViewById(i)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) _$_findCachedViewById(i)).setNestedScrollingEnabled(false);
        ((RecyclerView) _$_findCachedViewById(i)).setHasFixedSize(true);
        movieAdapter = new MovieAdapter();
        ((RecyclerView) _$_findCachedViewById(i)).setAdapter(movieAdapter);
        MovieAdapter adapter = movieAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new ActionDispatcher(1, this));
        }
        if (detail != null) {
            // The horizontal preview strip is built only when the hots list exists and is
            // non-empty; otherwise its heading and list are hidden.
            if ((detail != null ? detail.getHots() : null) != null && !detail.getHots().isEmpty()) {
                List<MoviesPreview> previewData = detail != null ? detail.getHots() : null;
                // Orientation 0 is horizontal, and false keeps items in normal order.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, 0, false);
                RecyclerView previewList = (RecyclerView) _$_findCachedViewById(R.id.previewList);
                previewList.setLayoutManager(layoutManager);
                PreviewMovieAdapter previewAdapter = new PreviewMovieAdapter(previewData);
                RecyclerView previewList2 = (RecyclerView) _$_findCachedViewById(R.id.previewList);
                previewList2.setAdapter(previewAdapter);
                previewAdapter.setOnItemClickListener(new PreviewItemClickListener());
            } else {
                TextView tv_preview = (TextView) _$_findCachedViewById(R.id.tv_preview);
                tv_preview.setVisibility(View.GONE);
                RecyclerView previewList3 = (RecyclerView) _$_findCachedViewById(R.id.previewList);
                previewList3.setVisibility(View.GONE);
            }
            String str = detail.getTitle();
            TextView tv_title = (TextView) _$_findCachedViewById(R.id.tv_title);
            TextUtil.setText(tv_title, str);
            // The duration is appended to a fixed label, so a duration of "01:30:00" shows as
            // "完整版时长：01:30:00".
            String str2 = "完整版时长：" + detail.getDuration();
            TextView tv_video_duration = (TextView) _$_findCachedViewById(R.id.tv_video_duration);
            TextUtil.setText(tv_video_duration, str2);
            // The like count and the click count use two different formatters.
            String count = ListUtils.formatCount(detail.getUp_num());
            TextView tv_view_num = (TextView) _$_findCachedViewById(R.id.tv_view_num);
            TextUtil.setText(tv_view_num, count);
            String viewNum = PriceFormats.formatCount(detail.getClick_num());
            TextView tv_all_viewcount = (TextView) _$_findCachedViewById(R.id.tv_all_viewcount);
            TextUtil.setText(tv_all_viewcount, viewNum);
            String publishDate = detail.getCreate_time();
            TextView tv_publish_time = (TextView) _$_findCachedViewById(R.id.tv_publish_time);
            TextUtil.setText(tv_publish_time, publishDate);
            LikeButton liked = (LikeButton) _$_findCachedViewById(R.id.iv_zan);
            // The flags are compared with 1; any other value, including 0, shows the unliked or
            // unfavourited state.
            liked.setLiked(detail.getIs_like() == 1);
            ImageView selected = (ImageView) _$_findCachedViewById(R.id.iv_favor);
            selected.setSelected(detail.getIs_folder() == 1);
            ImageView iv_down = (ImageView) _$_findCachedViewById(R.id.iv_cache);
            TextView tv_down = (TextView) _$_findCachedViewById(R.id.tv_down);
            String str3 = detail.getId();
            // The cache icon and download text are set from the video id and its allow_download
            // flag rather than here.
            AiSourceConfig.bindDownloadState(str3, detail.getAllow_download(), iv_down, tv_down);
            if (detail.getBts() != null) {
                if (!detail.getBts().isEmpty()) {
                    // The header shows the "all" string followed by the entry count, so five
                    // entries give that string plus "5".
                    String allBts = getString(R.string.all) + detail.getBts().size();
                    TextView tv_all_bts = (TextView) _$_findCachedViewById(R.id.tv_all_bts);
                    TextUtil.setText(tv_all_bts, allBts);
                    LinearLayoutManager layoutManagerbt = new LinearLayoutManager(mActivity);
                    RecyclerView btList = (RecyclerView) _$_findCachedViewById(R.id.btList);
                    btList.setLayoutManager(layoutManagerbt);
                    btAdapter = new BtAdapter(detail != null ? detail.getBts() : null);
                    btAdapter.openLoadAnimation();
                    btList.setAdapter(btAdapter);
                } else {
                    RelativeLayout rl_bt = (RelativeLayout) _$_findCachedViewById(R.id.rl_bt);
                    rl_bt.setVisibility(View.GONE);
                }
                // The expand row appears only with more than three entries; exactly three, or an
                // empty list, hides it.
                if (detail.getBts().size() > 3) {
                    LinearLayout ll_all = (LinearLayout) _$_findCachedViewById(R.id.ll_all);
                    ll_all.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout ll_all3 = (LinearLayout) _$_findCachedViewById(R.id.ll_all);
                    ll_all3.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout rl_bt2 = (RelativeLayout) _$_findCachedViewById(R.id.rl_bt);
                rl_bt2.setVisibility(View.GONE);
                LinearLayout ll_all2 = (LinearLayout) _$_findCachedViewById(R.id.ll_all);
                ll_all2.setVisibility(View.GONE);
            }
            // A null or empty tag list hides the tag row.
            boolean isEmpty2 = detail.getTags() == null || detail.getTags().isEmpty();
            if (isEmpty2) {
                RecyclerView tagRv = (RecyclerView) _$_findCachedViewById(R.id.tagRv);
                if (tagRv != null) {
                    tagRv.setVisibility(View.GONE);
                }
            } else {
                RecyclerView tagRv2 = (RecyclerView) _$_findCachedViewById(R.id.tagRv);
                if (tagRv2 != null) {
                    tagRv2.setVisibility(View.VISIBLE);
                }
                List<VideoTag> tags = detail.getTags();
                // At most the first three tags are shown, so five tags become three.
                if (tags.size() > 3) {
                    tags = CollectionUtilsKt.take(tags, 3);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, 0, false);
                RecyclerView tagRv3 = (RecyclerView) _$_findCachedViewById(R.id.tagRv);
                if (tagRv3 != null) {
                    tagRv3.setLayoutManager(linearLayoutManager);
                }
                tagAdapter = new FlowTagAdapter(R.layout.item_tag_flow3, tags);
                RecyclerView tagRv4 = (RecyclerView) _$_findCachedViewById(R.id.tagRv);
                if (tagRv4 != null) {
                    tagRv4.setAdapter(tagAdapter);
                }
                FlowTagAdapter flowTagAdapter = tagAdapter;
                if (flowTagAdapter != null) {
                    // The listener gets the trimmed list, so click positions match what the
                    // adapter shows.
                    flowTagAdapter.setOnItemClickListener(new DialogClickListener(tags, 0, this));
                }
            }
            RecyclerView rv_ad = (RecyclerView) _$_findCachedViewById(R.id.rv_ad);
            List<AdDataItem> advertisments2 = detail.getMiddle_adv_icon();
            // The list is read without a null check, and the adapter is attached even when the
            // list is empty and the row is hidden.
            boolean isEmpty3 = advertisments2.isEmpty();
            if (isEmpty3) {
                rv_ad.setVisibility(View.GONE);
            } else {
                rv_ad.setVisibility(View.VISIBLE);
            }
            PlayerApplication mApp = PlayerApplication.appContext;
            // Icon ads are laid out five per row, using the application context.
            rv_ad.setLayoutManager(new GridLayoutManager(mApp, 5));
            Home5GridAdAdapter adAdapter = new Home5GridAdAdapter(advertisments2, false);
            rv_ad.setAdapter(adAdapter);
            // A click opens the item at the tapped position from the adapter's current data, with
            // the list's context cast to Activity.
            adAdapter.setOnItemClickListener((quickAdapter, itemView, pos) -> AdNavigator.openAdItem((Activity) rv_ad.getContext(), adAdapter.getData().get(pos)));
        }
        // Requests page 1 with false as the last argument; this runs even when detail is null,
        // passing a null id.
        if (presenter != null) {
            int i3 = page;
            VideoDetailPresenter videoDetailPresenter = presenter;
            String id = detail != null ? detail.getId() : null;
            videoDetailPresenter.loadPage(i3, id, false);
        }
        ProductData product = detail != null ? detail.getProduct() : null;
        String str5 = product != null ? product.getIcon() : null;
        ImageView iv_product_head = (ImageView) _$_findCachedViewById(R.id.iv_product_head);
        // The producer icon URL is null when there is no product, and the default oval image is
        // passed alongside it.
        ImageLoader.loader.load(R.drawable.default_img_oval_round, iv_product_head, str5);
    }

    /**
     * Debounces taps, then dispatches by view id; every branch that needs an account sends
     * visitors to the login route first.
     */
    @Override
    public final void onClick(View v) {
        ProductData product;
        // Rapid repeat taps are dropped before any branch runs.
        if (ListUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.ll_all:
                // The arrow and the adapter's showAll flag are set from the current state, and
                // expanded is flipped only afterwards, so each tap alternates between the full and
                // short BT list.
                if (expanded) {
                    ImageView arrow = (ImageView) _$_findCachedViewById(R.id.iv_arrow);
                    arrow.setImageResource(R.drawable.arrow_down);
                    BtAdapter btAdapter = this.btAdapter;
                    if (btAdapter != null) {
                        btAdapter.showAll = false;
                        btAdapter.notifyDataSetChanged();
                    }
                } else {
                    ImageView arrow2 = (ImageView) _$_findCachedViewById(R.id.iv_arrow);
                    arrow2.setImageResource(R.drawable.arrow_up);
                    BtAdapter btAdapter3 = this.btAdapter;
                    if (btAdapter3 != null) {
                        btAdapter3.showAll = true;
                        btAdapter3.notifyDataSetChanged();
                    }
                }
                expanded = !expanded;
                break;
            case R.id.tv_change:
                // Shares the counter with onLoadMore, so after this tap page is at least 2 and
                // onGuessLikeLoaded appends the result instead of replacing the list.
                int newPage = ++page;
                if (presenter != null) {
                    VideoDetailPresenter videoDetailPresenter = presenter;
                    String id2 = detail != null ? detail.getId() : null;
                    videoDetailPresenter.loadPage(newPage, id2, true);
                }
                break;
            case R.id.iv_product_head:
            case R.id.iv_icon_product:
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                    return;
                }
                // A detail without a product makes the tap do nothing.
                product = detail != null ? detail.getProduct() : null;
                if (product == null) {
                    return;
                }
                // Numeric producer fields are turned into strings with String.valueOf and passed
                // as key-value pairs in the order key, value.
                Router.navigate("/producer/producerDetail", "id", product.getId(), "title", product.getTitle(), "icon", product.getIcon(), "image", product.getImage(), "subscribes", String.valueOf(product.getSubscribs()), "hots", product.getPlays(), "videos", product.getVideos(), "nation", product.getNation(), "isSub", String.valueOf(product.getIs_subscrib()));
                break;
            case R.id.iv_cache:
            case R.id.tv_down:
                // The download statistic is sent before any permission check, so taps that are
                // refused later are counted too.
                StatisticsPresenter statisticsPresenter = StatisticsPresenter.instance;
                StatisticsBean.Companion companion = StatisticsBean.Companion;
                String str4 = "VideoDetailFragment";
                String id3 = detail != null ? detail.getId() : null;
                statisticsPresenter.sendMessage(companion.downloadVideo(String.valueOf(id3), str4, detail != null ? detail.getTitle() : null).toJson());
                // An allow_download of "0" ends the tap silently, before the analytics report
                // below.
                if (Objects.equals("0", detail != null ? detail.getAllow_download() : null)) {
                    return;
                }
                PlayerApplication appContext3 = PlayerApplication.appContext;
                if (appContext3.isVisitor()) {
                    Router.navigate("/app/login");
                    return;
                }
                Integer valueOf2 = detail != null ? detail.getType() : null;
                // Type 2 needs a purchase: unless the video is bought (is_buy 1) or the user is a
                // super VIP, a payment confirmation opens instead of the download.
                if (valueOf2 != null && valueOf2.intValue() == 2) {
                    if ((detail == null || detail.getIs_buy() != 1) && !PlayerApplication.appContext.isSuperVip()) {
                        // The price is put into an HTML string so it shows in orange; a price of
                        // 9.9 reads "确认支付9.9元?" with 9.9 coloured.
                        ConfirmDialog confirmDialog = new ConfirmDialog(requireContext(), Html.fromHtml("确认支付<font color='#FF940E'>" + (detail != null ? detail.getPrice() : null) + "</font>元?"));
                        confirmDialog.confirmListener = new DialogItemListener(9, confirmDialog);
                        confirmDialog.show();
                    } else {
                        startDownload();
                    }
                } else {
                    // Types 3 and 1 need any VIP level; other types, including a null type,
                    // download directly.
                    if ((valueOf2 != null && valueOf2.intValue() == 3 || valueOf2 != null && valueOf2.intValue() == 1)
                            && !PlayerApplication.appContext.isAnyVip()) {
                        // The source page marker "1" and the video id are stored before the VIP
                        // prompt opens.
                        PrefsStore prefsStore = PrefsStore.instance(); prefsStore.put("page_source", "1", true);
                        MoviesDetail moviesDetail = detail;
                        prefsStore.put("page_source_id", moviesDetail.getId(), true);
                        MovieUtils.showVipTips(getContext());
                    } else {
                        startDownload();
                    }
                }
                // This report runs after every branch above, including the payment dialog and the
                // VIP prompt.
                String url2 = detail != null ? detail.getUrl() : null;
                Analytics.report("video_long_detail_download", url2, detail != null ? detail.getTitle() : null, detail != null ? detail.getId() : null);
                break;
            case R.id.iv_favor:
            case R.id.tv_collect:
                // As with downloads, the favourite statistic is sent before the visitor check.
                StatisticsPresenter statisticsPresenter2 = StatisticsPresenter.instance;
                StatisticsBean.Companion companion2 = StatisticsBean.Companion;
                String id4 = detail != null ? detail.getId() : null;
                statisticsPresenter2.sendMessage(companion2.favoriteVideo(String.valueOf(id4)).toJson());
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                    return;
                }
                Activity activity = mActivity;
                // The favourite action needs an RxAppCompatActivity host; with any other host the
                // tap does nothing further.
                if (!(activity instanceof RxAppCompatActivity)) {
                    activity = null;
                }
                RxAppCompatActivity rxAppCompatActivity = (RxAppCompatActivity) activity;
                if (rxAppCompatActivity == null) {
                    return;
                }
                String id5 = detail != null ? detail.getId() : null;
                // The current state is passed as it stands; is_folder is not changed here, but
                // setFavorite changes it.
                boolean z = detail != null && detail.getIs_folder() == 1;
                FavoriteActionsKtKt.toggleFavorite(rxAppCompatActivity, id5, z);
                String url3 = detail != null ? detail.getUrl() : null;
                Analytics.report("video_long_detail_favorites", url3, detail != null ? detail.getTitle() : null, detail != null ? detail.getId() : null);
                break;
            default:
                break;
        }
    }

    /**
     * A video already in the download database opens the cache list instead of requesting it
     * again; otherwise the presenter gets the host activity, the cache icon and the id.
     */
    public final void startDownload() {
        if (DownloadDbHelper.contains(detail != null ? detail.getId() : null)) {
            Router.navigate("/my/myMovieCache");
        } else if (presenter != null) {
            presenter.cacheVideo(mActivity, (ImageView) _$_findCachedViewById(R.id.iv_cache), detail != null ? detail.getId() : null);
        }
    }

    @Override
    public final void onPageLoaded(int page) {
    }

    /**
     * Runs the space check, marks the video cached, enqueues the download and records it, undoing
     * the cached marks if no task can be created.
     */
    @Override
    public final void onCacheUrl(CacheUrl cacheUrl) {
        // Measures free bytes on the volume of the download directory; 800 MB free leads to the
        // early return below without touching is_cache.
        long freeSize = StorageUtils.getAvailableBytes(ListUtils.getDownloadDir());
        // Caching needs at least 1 GB of free space
        if (freeSize < 1073741824L) {
            ToastUtils.showShort("空间不足！！！");
            // The cache icon is enabled again on both the low-space path and the path that goes
            // on.
            ImageView iv_cache2 = (ImageView) _$_findCachedViewById(R.id.iv_cache);
            iv_cache2.setEnabled(true);
            return;
        }
        ImageView iv_cache3 = (ImageView) _$_findCachedViewById(R.id.iv_cache);
        iv_cache3.setEnabled(true);
        if (detail != null) {
            // is_cache is set before the task exists, which is why the failure path below resets
            // it.
            detail.setIs_cache(1);
        }
        ImageView iv_cache4 = (ImageView) _$_findCachedViewById(R.id.iv_cache);
        iv_cache4.setImageResource(R.drawable.download_press);
        String title = detail != null ? detail.getTitle() : null;
        String url = cacheUrl.getUrl();
        // The returned task id is stored in the download record further down.
        long taskId = DownloadHelper.enqueue(mActivity, title, url);
        // A value of -1 signals that the task could not be created. By that point is_cache and the
        // pressed icon have already been set, so they are rolled back here.
        if (taskId == -1L) {
            if (detail != null) {
                detail.setIs_cache(0);
            }
            iv_cache4.setImageResource(R.drawable.download_nopress);
            ToastUtils.showShort("创建下载任务失败");
            return;
        }
        ToastUtil.show(mActivity, "已添加到下载队列");
        // The record starts with the duration string "00:00:00" alongside id, URL, title, cover
        // and task id.
        DownloadDbHelper.insert(detail != null ? detail.getId() : null, cacheUrl.getUrl(), detail != null ? detail.getTitle() : null, detail != null ? detail.getCover() : null, "00:00:00", taskId);
        // This fragment's own cache-event handler ignores type 1, so posting this changes nothing
        // here.
        EventBus.getDefault().post(new VideoCacheEvent(1));
    }

    @Override
    public final void onLoadFailed() {
    }

    /**
     * Only type 1 events change the view: the button turns liked and the count is reformatted from
     * the event. The null check covers events that arrive when no view is present.
     */
    @Subscribe
    public final void onVideoLikeEvent(VideoLikeEvent event) {
        if (event.getType() == 1) {
            LikeButton iv_zan = (LikeButton) _$_findCachedViewById(R.id.iv_zan);
            if (iv_zan == null) {
                return;
            }
            iv_zan.setLiked(true);
            String upNum = ListUtils.formatCount(event.getUpNum());
            TextView tv_view_num = (TextView) _$_findCachedViewById(R.id.tv_view_num);
            TextUtil.setText(tv_view_num, upNum);
        }
    }

    /**
     * Type 0 shows the pressed cache icon and -1 the unpressed one; other types are ignored.
     */
    @Subscribe
    public final void onVideoCacheEvent(VideoCacheEvent event) {
        if (event.getType() == 0) {
            ImageView iv_cache = (ImageView) _$_findCachedViewById(R.id.iv_cache);
            if (iv_cache != null) {
                iv_cache.setImageResource(R.drawable.download_press);
            }
        }
        if (event.getType() == -1) {
            ImageView iv_cache2 = (ImageView) _$_findCachedViewById(R.id.iv_cache);
            if (iv_cache2 != null) {
                iv_cache2.setImageResource(R.drawable.download_nopress);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, as the container attaches the returned
        // view.
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    /**
     * Flips up_down: from 1 it unlikes without changing the count; otherwise it likes, raises
     * up_num by one (41 becomes 42), redraws the count and posts the new value on the EventBus.
     */
    @Override
    public final void onLikeToggled() {
        if (detail != null && detail.getUp_down() == 1) {
            if (detail != null) {
                detail.setUp_down(0);
            }
            LikeButton iv_zan = (LikeButton) _$_findCachedViewById(R.id.iv_zan);
            iv_zan.setLiked(false);
            ToastUtil.show(mActivity, getString(R.string.unlike_success));
        } else {
            if (detail != null) {
                detail.setUp_down(1);
            }
            LikeButton iv_zan2 = (LikeButton) _$_findCachedViewById(R.id.iv_zan);
            iv_zan2.setLiked(true);
            if (detail != null) {
                detail.setUp_num(detail.getUp_num() + 1);
            }
            // Falls back to 0 when detail is null, both for display and for the posted event.
            int i = detail != null ? detail.getUp_num() : 0;
            String count = ListUtils.formatCount(i);
            TextView tv_view_num = (TextView) _$_findCachedViewById(R.id.tv_view_num);
            TextUtil.setText(tv_view_num, count);
            EventBus eventBus = EventBus.getDefault();
            int i2 = detail != null ? detail.getUp_num() : 0;
            eventBus.post(new VideoLikeEvent(i2, 0));
            ToastUtil.show(mActivity, getString(R.string.like_success));
        }
    }

    /**
     * Undoes the button's unlike at once, so a like cannot be withdrawn from here; the user is
     * told it is already liked and the attempt is still reported.
     */
    @Override
    public final void unLiked(LikeButton likeButton) {
        likeButton.setLiked(true);
        ToastUtil.show(mActivity, getString(R.string.already_liked));
        Analytics.report("video_long_detail_like_un", detail != null ? detail.getUrl() : null, detail != null ? detail.getTitle() : null, detail != null ? detail.getId() : null);
    }

    /**
     * Stops the load-more indicator first so every branch below leaves it idle.
     */
    @Override
    public final void onGuessLikeLoaded(List<? extends Movies> guessData) {
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
        // An empty first page hides the whole section and disables further loading; an empty
        // later page only ends loading.
        if (guessData.isEmpty() && page == 1) {
            RelativeLayout rl_guess_like = (RelativeLayout) _$_findCachedViewById(R.id.rl_guess_like);
            rl_guess_like.setVisibility(View.GONE);
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
            if (smartRefreshLayout == null) {
                return;
            }
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        if (page == 1) {
            // Page 1 replaces the adapter data; later pages append and redraw.
            BaseQuickAdapter movieAdapter = this.movieAdapter;
            if (movieAdapter != null) {
                movieAdapter.setNewData(guessData);
            }
        } else {
            BaseQuickAdapter movieAdapter2 = this.movieAdapter;
            if (movieAdapter2 != null) {
                movieAdapter2.addData(guessData);
            }
            MovieAdapter movieAdapter3 = this.movieAdapter;
            if (movieAdapter3 != null) {
                movieAdapter3.notifyDataSetChanged();
            }
        }
        // A page with fewer than 10 items ends further loading; 7 items on page 3 are appended and
        // loading stops, while exactly 10 keeps it open.
        if (guessData.size() < 10) {
            SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
            if (smartRefreshLayout2 == null) {
                return;
            }
            smartRefreshLayout2.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Raises page before the request, so the first load-more asks for page 2.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        int newPage = ++page;
        if (presenter != null) {
            VideoDetailPresenter videoDetailPresenter = presenter;
            String id = detail != null ? detail.getId() : null;
            videoDetailPresenter.loadPage(newPage, id, false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the favourite icon and the detail's is_folder flag to 1 or 0, so the next favourite tap
     * passes the new state.
     */
    public final void setFavorite(boolean favorite) {
        ImageView iv_favor = (ImageView) _$_findCachedViewById(R.id.iv_favor);
        iv_favor.setSelected(favorite);
        if (detail != null) {
            detail.setIs_folder(favorite ? 1 : 0);
        }
    }

    /**
     * Visitors are sent to login and the button is reset to unliked; otherwise the like statistic
     * is sent and, unless up_down is already 1, the presenter is asked to like the video.
     */
    @Override
    public final void liked(LikeButton likeButton) {
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            likeButton.setLiked(false);
            return;
        }
        StatisticsPresenter statisticsPresenter = StatisticsPresenter.instance;
        StatisticsBean.Companion companion = StatisticsBean.Companion;
        String id = detail != null ? detail.getId() : null;
        statisticsPresenter.sendMessage(companion.likeVideo(String.valueOf(id)).toJson());
        if ((detail != null && detail.getUp_down() == 1)) {
            ToastUtil.show(mActivity, getString(R.string.already_liked));
        } else if (presenter != null) {
            VideoDetailPresenter videoDetailPresenter = presenter;
            String id2 = detail != null ? detail.getId() : null;
            videoDetailPresenter.likeVideo(id2);
        }
        // Reported for both the already-liked and the request branch, but not for visitors.
        Analytics.report("video_long_detail_like", detail != null ? detail.getUrl() : null, detail != null ? detail.getTitle() : null, detail != null ? detail.getId() : null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views from the destroyed hierarchy are dropped so lookups for a new view do not return
        // them.
        viewCache.clear();
    }
    /**
     * Maps view ids to views found in the current hierarchy.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Returns the cached view for an id, or finds it under getView and caches it; a null result,
     * when there is no view or no match, is returned but not cached, so the next call looks again.
     */
    public final View _$_findCachedViewById(int view) {
        View view2 = (View) viewCache.get(Integer.valueOf(view));
        if ((view2) == null) {
            View view3 = getView();
            view2 = view3 != null ? view3.findViewById(view) : null;
            if (view2 != null) {
                viewCache.put(Integer.valueOf(view), view2);
            }
        }
        return view2;
    }
}
