/*
 * Shows a paged, pull-to-refresh movie list whose source depends on the "typeVideo" argument: 0
 * loads a category listing, 1 liked movies and 2 bought movies, each in pages of 16. Every page
 * goes from loadMovies through the shared loadCallback, which replaces the adapter data on page 1
 * and appends otherwise, while LoadSir switches between content, empty and error states. Row taps
 * open details, toggle favorites or start a download, possibly via a pay dialog, VIP prompt or
 * mobile-data dialog, before queueDownload hands off to CacheUrlCallback. EventBus events update
 * rows in place or reload, and a ScrollListener releases the player once the playing row leaves
 * the screen.
 */
package com.ralrenia.cache.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bw.jus.bean.gen.DownloadMovieDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.like.LikeButton;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.LikeMovieAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.CollectEvent;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MovieBuyEvent;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.bean.VideoCacheEvent;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.AiSourceConfig;
import unnamed.AppCache;
import unnamed.CancelClickListener;
import unnamed.FavoriteActionsKtKt;
import unnamed.ConfirmDialog;
import unnamed.DownloadConfirmClickListener;
import unnamed.DownloadDbHelper;
import unnamed.EmptyCallback;
import unnamed.ErrorCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.LikeCallback;
import unnamed.ListUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MovieApi;
import unnamed.MovieUtils;
import unnamed.OnLikeListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.PayConfirmListener;
import unnamed.RequestHelper;
import unnamed.ResponseCallback;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Predicate;
import unnamed.AuthHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import unnamed.StringBuilderUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class LikeFragment extends LazyFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, OnLikeListener, Callback.OnReloadListener {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LikeMovieAdapter adapter;
    public View rootView;
    public LoadService<?> loadService;
    /**
     * 1-based page number; refresh and some events reset it to 1, onLoadMore advances it before
     * loading, and loadCallback reads it at response time to choose between replace and append.
     */
    public int page = 1;
    /**
     * Only a default; initView overwrites it with the "categoryId" argument.
     */
    public String category = "";
    public String subCategory = "2";
    public int type;  //类型
    public int videoType;  //类型
    /**
     * Counts loadMovies calls; each request keeps its own number and isCurrentLoad drops its
     * response once a later call has raised this counter, so only the newest request reaches the
     * list.
     */
    private int loadSeq;
    /**
     * One callback serves every request from loadMovies, so its handlers read page, adapter and
     * refreshLayout as they are when the response arrives.
     */
    public final ResponseCallback loadCallback;
    public final LinkedHashMap itemCache = new LinkedHashMap();

    public LikeFragment(){
        super();
        FragmentActivity it = this.getActivity();
        // Built in the constructor but only dereferences refreshLayout, loadService and adapter
        // inside the handlers, so onCreateView and initView must have set them before any response
        // is delivered.
        this.loadCallback = new ResponseCallback(it, false) {
            @Override
            public void onHandleSuccess(Object s) {
                ListEntity data = (ListEntity) s;
                SmartRefreshLayout refreshLayout = LikeFragment.this.refreshLayout;
                Intrinsics.checkNotNull(refreshLayout);
                // Both refresh and load-more are finished because this callback serves both
                // gestures.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(true);
                LoadService loadService = LikeFragment.this.loadService;
                Intrinsics.checkNotNull(loadService);
                loadService.showSuccess();
                // Page 1 replaces the list so a refresh drops old rows; later pages are appended.
                if (LikeFragment.this.page == 1) {
                    BaseQuickAdapter firstPageAdapter = LikeFragment.this.adapter;
                    Intrinsics.checkNotNull(firstPageAdapter);
                    firstPageAdapter.setNewData(data != null ? data.getList() : null);
                } else {
                    BaseQuickAdapter nextPageAdapter = LikeFragment.this.adapter;
                    Intrinsics.checkNotNull(nextPageAdapter);
                    List list;
                    if (data != null) {
                        list = data.getList();
                    } else {
                        list = null;
                    }

                    // On a later page a null list fails this check and throws rather than
                    // appending nothing.
                    Intrinsics.checkNotNull(list);
                    nextPageAdapter.addData(list);
                }
                Integer count = 0;
                if (data != null) {
                    List list = data.getList();
                    if (list != null) {
                        count = list.size();
                    }
                }

                Intrinsics.checkNotNull(count);
                // A page shorter than 16 rows is treated as the last: 10 rows on page 3 stops
                // load-more, while a full 16 leaves it on and the next page is requested.
                if (count < 16) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                BaseQuickAdapter currentAdapter = LikeFragment.this.adapter;
                Intrinsics.checkNotNull(currentAdapter);
                // Checks the whole adapter rather than this page, so an empty later page never
                // covers rows already shown with the empty state.
                if (currentAdapter.getData().isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                }

            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                super.onError(e);
                SmartRefreshLayout refreshLayout = LikeFragment.this.refreshLayout;
                Intrinsics.checkNotNull(refreshLayout);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Load-more stays off after an error until a later successful response turns it
                // back on.
                refreshLayout.setEnableLoadMore(false);
                // The error layout appears only when page 1 fails with nothing on screen;
                // otherwise existing rows remain visible.
                if (LikeFragment.this.page == 1) {
                    BaseQuickAdapter currentAdapter = LikeFragment.this.adapter;
                    Intrinsics.checkNotNull(currentAdapter);
                    if (currentAdapter.getData().isEmpty()) {
                        LoadService loadService = LikeFragment.this.loadService;
                        Intrinsics.checkNotNull(loadService);
                        loadService.showCallback(ErrorCallback.class);
                    }
                }

            }
        };
    }

    @Override
    public void initView() {
        // requireArguments throws without arguments; "typeId" is a string parsed to int, so a
        // non-numeric value throws NumberFormatException, while "typeVideo" is read as an int.
        String subCategoryId = this.requireArguments().getString("subCategoryId", "");
        Intrinsics.checkNotNullExpressionValue(subCategoryId, "requireArguments().getString(\"subCategoryId\", \"\")");
       this.subCategory = subCategoryId;
       this.category = this.requireArguments().getString("categoryId");
       this.type = Integer.parseInt(this.requireArguments().getString("typeId", "0"));
       this.videoType = this.requireArguments().getInt("typeVideo", 0);
        // rootView comes from onCreateView, so initView must run after it.
        View view = this.rootView;
        Intrinsics.checkNotNull(view);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mRefresh);
        SmartRefreshLayout layout = this.refreshLayout;
        if (layout != null) {
            layout.setEnableLoadMore(true);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mActivity);
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.setLayoutManager(linearLayoutManager);
        }

        this.adapter = new LikeMovieAdapter();
        this.adapter.bindToRecyclerView(this.recyclerView);
        BaseQuickAdapter quickAdapter = this.adapter;
        Intrinsics.checkNotNull(quickAdapter);
        // Child clicks, like clicks and the scroll listener below all route back to this fragment.
        quickAdapter.setOnItemChildClickListener(this);
        SmartRefreshLayout refresh = this.refreshLayout;
        if (refresh != null) {
            refresh.setOnRefreshLoadMoreListener(this);
        }

        Intrinsics.checkNotNull(this.adapter);
        this.adapter.setLikeListener(this);
        RecyclerView scrollList = this.recyclerView;
        if (scrollList != null) {
            // The listener shares the layout manager so it can compare the playing position with
            // the visible range.
            scrollList.addOnScrollListener(new ScrollListener(linearLayoutManager, this));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.itemCache.clear();
    }

    @Override
    public void onLikeClick(LikeButton likeButton, int position) {
        Intrinsics.checkNotNullParameter(likeButton, "likeButton");
        BaseQuickAdapter quickAdapter = this.adapter;
        Intrinsics.checkNotNull(quickAdapter);
        Movies item = (Movies) quickAdapter.getItem(position);
        Intrinsics.checkNotNull(item);
        String id = item.getId();
        Intrinsics.checkNotNullExpressionValue(id, "item!!.id");
        // The tracked action reflects the state before the request (is_like 0 is logged as "like",
        // anything else as "unlike"); the request always sends 1 and LikeCallback applies the
        // result to this row.
        AuthHolder.trackLike(id, item.getIs_like() == 0 ? "like" : "unlike", "LikeFragment", item.getTitle());
        Observable<BaseEntity<Object>> call = ApiClient.getApi().likeMovie(item.getId(), 1);
        call.getClass();
        // Runs the request on the io scheduler, delivers on the main thread and ends the
        // subscription with the fragment's lifecycle.
        Observable boundCall = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle());
        Activity activity = this.mActivity;
        boundCall.subscribe(new LikeCallback(item, likeButton, this, position, activity));
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The first page is loaded lazily when the fragment is first shown, not when its view is
        // created.
        this.loadMovies();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        GSYVideoManager.onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // page advances before the request and onError leaves it as is.
        ++this.page;
        this.loadMovies();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        this.page = 1;
        // Any playing video is released and footers removed before page 1 is requested and
        // replaces the list.
        GSYVideoManager.releaseAllVideos();
        BaseQuickAdapter quickAdapter = this.adapter;
        Intrinsics.checkNotNull(quickAdapter);
        quickAdapter.removeAllFooterView();
        this.loadMovies();
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        BaseQuickAdapter quickAdapter = this.adapter;
        Intrinsics.checkNotNull(quickAdapter);
        Movies item = (Movies) quickAdapter.getItem(position);
        // Taps that ListUtils.isFastClick flags are ignored for every view id.
        if (ListUtils.isFastClick()) {
            return;
        }
        String userType;
        RxAppCompatActivity activity = null;
        switch (view.getId()) {
            case R.id.cl_content:
                // Before details open, AiSourceConfig records source type "1" and the current
                // category as source id.
                userType = String.valueOf(this.category);
                AiSourceConfig.sourceType = "1";
                AiSourceConfig.sourceId = userType;

                FragmentActivity fragmentActivity = this.getActivity();
                BaseQuickAdapter detailAdapter = this.adapter;
                Intrinsics.checkNotNull(detailAdapter);
                Object clicked = detailAdapter.getItem(position);
                Intrinsics.checkNotNull(clicked);
                if (fragmentActivity != null) {
                    MoviesDetailActivity.startViewMovie(fragmentActivity, ((Movies) clicked).getId());
                }
                break;
            case R.id.iv_favor:
            case R.id.ll_collect:
                // Visitors are sent to the login route instead of toggling the favorite.
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                    break;
                }
                Activity current = this.mActivity;
                if (current instanceof RxAppCompatActivity) {
                    activity = (RxAppCompatActivity) current;
                }
                // Favorites need an RxAppCompatActivity host; otherwise the tap is ignored.
                // is_folder == 1 is passed as the current favorite state.
                if (activity == null) {
                    return;
                }
                Intrinsics.checkNotNull(item);
                FavoriteActionsKtKt.toggleFavorite(activity, item.getId(), item.getIs_folder() == 1);
                break;
            case R.id.iv_cache:
            case R.id.tv_down:
                // Rows whose allow_download is "0" ignore download taps entirely.
                if (Intrinsics.areEqual("0", item != null ? item.getAllow_download() : null)) {
                    break;
                }

                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                    break;
                }

                Integer movieType = item != null ? item.getType() : null;
                // Type 2 needs payment unless is_buy is 1 or the user is super VIP; types 1 and 3
                // need any VIP; other types download directly. For example, type 2 with is_buy 0
                // for a non-super-VIP opens the pay dialog, while a bought type 2 falls through to
                // startDownload.
                if (movieType != null && movieType == 2) {
                    if (item.getIs_buy() != 1 && !PlayerApplication.appContext.isSuperVip()) {
                        // The price sits inside a font tag rendered by Html.fromHtml;
                        // PayConfirmListener receives the dialog, item, view and position to
                        // continue after confirmation.
                        userType = "确认支付<font color='#FF940E'>" + item.getPrice() + "</font>元?";
                        ConfirmDialog dialog = new ConfirmDialog(this.requireContext(), Html.fromHtml(userType));
                        dialog.confirmListener = new PayConfirmListener(dialog, this, item, view, position);

                        dialog.show();
                        break;
                    }
                } else if ((movieType != null && movieType == 3 || movieType != null && movieType == 1)
                        && !PlayerApplication.appContext.isAnyVip()) {
                    // The VIP prompt is tagged with page_source "1" and the movie id before it is
                    // shown.
                    EventTracker.put("page_source", "1", true).put("page_source_id", item.getId(), true);
                    MovieUtils.showVipTips(this.getContext());
                    break;
                }

                // Reached for bought or super-VIP type 2, type 1 or 3 with any VIP, and any other
                // or missing type.
                this.startDownload(item, view, position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReload(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // LoadSir's retry reloads with page as it currently stands.
        this.loadMovies();
    }

    public final void loadMovies() {
        int videoType = this.videoType;
        ResponseCallback callback = this.loadCallback;
        // The counter rises even for a videoType with no branch below, which still makes any
        // earlier in-flight response stale.
        final int seq = ++this.loadSeq;
        if (videoType == 0) {
            Observable<BaseEntity<ListEntity<Movies>>> call = ApiClient.getApi().listMovieIndex(this.category,
                    EventTracker.concat(new StringBuilder(), this.type, ""),
                    StringBuilderUtil.concat(new StringBuilder(), this.subCategory, ""), "", page, 16);
            call.getClass();
            // The filter sits before subscribe, so a stale page never reaches loadCallback; filter
            // only drops values, so an error from an older request still reaches onError.
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(isCurrentLoad(seq)).compose(bindToLifecycle()).subscribe(callback);

        }else if (1 == videoType){
            Observable<BaseEntity<ListEntity<Movies>>> call = ApiClient.getApi().listLikedMovies(page, 16);
            call.getClass();
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(isCurrentLoad(seq)).compose(bindToLifecycle()).subscribe(callback);
            Unit unit = Unit.INSTANCE;
       }  else if (2 == videoType){
            Observable<BaseEntity<ListEntity<Movies>>> call = ApiClient.getApi().listBoughtMovies(page, 16);
            call.getClass();
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(isCurrentLoad(seq)).compose(bindToLifecycle()).subscribe(callback);
            Unit unit = Unit.INSTANCE;
        }
        Unit unit = Unit.INSTANCE;
    }

    /**
     * Compares the captured number with the live counter when the response arrives on the main
     * thread.
     */
    private Predicate<Object> isCurrentLoad(final int seq) {
        return new Predicate<Object>() {
            @Override
            public boolean test(Object value) {
                return seq == LikeFragment.this.loadSeq;
            }
        };
    }

    public final void startDownload(final Movies item, final View view, final int position) {
        Intrinsics.checkNotNull(item);
        String id = item.getId();
        Intrinsics.checkNotNullExpressionValue(id, "item!!.id");
        AuthHolder.trackDownload(id, "LikeFragment", item.getTitle());
        DownloadMovieDao dao = DownloadDbHelper.dao;

        // A movie already stored in DownloadDbHelper opens the cache screen instead of downloading
        // again.
        if (DownloadDbHelper.contains(item.getId())) {
            Router.navigate("/my/myMovieCache");
            return;
        }
        final Activity activity = this.mActivity;
        Intrinsics.checkNotNullExpressionValue(activity, "mActivity");
        // On the direct path CacheUrlCallback re-enables the view once the cache-URL request
        // finishes.
        view.setEnabled(false);
        // Off Wi-Fi, without the stored mobile-data choice, a dialog asks first and hands its
        // remember checkbox, item, view and position to DownloadConfirmClickListener; on Wi-Fi the
        // download is queued at once.
        if (!NetworkUtils.isWifiConnected(activity) && !AppCache.isUseMobileNet()) {
            final CheckBox rememberBox = new CheckBox(activity);
            rememberBox.setText(R.string.remember_choice);
            AlertDialog dialog = (new AlertDialog.Builder(activity)).setMessage(activity.getResources().getString(R.string.tips_not_wifi)).setView(rememberBox).
                    setPositiveButton(activity.getResources().getString(R.string.download_confirm),new DownloadConfirmClickListener(rememberBox, this, activity, item, view, position)).
                    setNegativeButton(activity.getResources().getString(R.string.download_cancel), new CancelClickListener()).create();
            dialog.show();
        } else {
            this.queueDownload(activity, item, view, position);
        }

    }

    /**
     * context must be an RxAppCompatActivity for RequestHelper, which also satisfies the Activity
     * cast in CacheUrlCallback.
     */
    public final void queueDownload(final Context context, final Movies movie, final View view, final int position) {
        MovieApi api = ApiClient.getApi();
        Intrinsics.checkNotNull(movie);
        Observable<BaseEntity<CacheUrl>> call = api.getMovieCache(movie.getId());
        RequestHelper.request((RxAppCompatActivity) context, call).subscribe(
                new CacheUrlCallback(context, view, movie, this, position));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void CoverPlayerDurationEvent() {
        // Reloads with page unchanged, unlike onVideoCacheEvent and onRefreshUserInfo, which reset
        // it to 1.
        this.loadMovies();
    }

    @Subscribe
    public final void OnMovieBuyEvent(MovieBuyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String id = event.getId();
        BaseQuickAdapter quickAdapter = this.adapter;
        Intrinsics.checkNotNull(quickAdapter);
        int index = 0;

        // The loop does not stop at a match, so every row with this id is marked bought and
        // redrawn individually.
        for (int size = quickAdapter.getData().size(); index < size; ++index) {
            Movies movie = (Movies) quickAdapter.getData().get(index);
            if (Intrinsics.areEqual(movie.getId(), id)) {
                movie.setIs_buy(1);
                RecyclerView.Adapter listAdapter = this.adapter;
                Intrinsics.checkNotNull(listAdapter);
                listAdapter.notifyItemChanged(index);
            }
        }

    }

    @Subscribe
    public final void onVideoCacheEvent(VideoCacheEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only type -1 reloads from page 1; other types are ignored.
        if (event.getType() == -1) {
            this.page = 1;
            this.loadMovies();
        }

    }

    @Subscribe
    public final void onCollectEvent(CollectEvent collectEvent) {
        Intrinsics.checkNotNullParameter(collectEvent, "collectEvent");
        BaseQuickAdapter quickAdapter = this.adapter;
        Intrinsics.checkNotNull(quickAdapter);
        Iterator iterator = quickAdapter.getData().iterator();

        // Stops at the first matching id, then redraws the whole list rather than one row.
        while (iterator.hasNext()) {
            Movies item = (Movies) iterator.next();
            if (Intrinsics.areEqual(item.getId(), collectEvent.getId())) {
                item.setIs_folder(collectEvent.isCollect() ? 1 : 0);
                RecyclerView.Adapter listAdapter = this.adapter;
                Intrinsics.checkNotNull(listAdapter);
                listAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.rootView = inflater.inflate(R.layout.layout_refresh_list, container, false);
        this.loadService = LoadSir.getDefault().register(this.rootView, this);
        // The isRegistered guard keeps a recreated view from registering the same fragment twice;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LoadService service = this.loadService;
        // LoadSir's wrapper layout is returned instead of rootView so its empty and error states
        // can overlay the list.
        return service != null ? service.getLoadLayout() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onLikeRejected(LikeButton likeButton, int position) {
        Intrinsics.checkNotNullParameter(likeButton, "likeButton");
        Context context = this.mActivity;
        // Only a toast; the button and the item are left unchanged.
        ToastUtil.show(context, context.getString(R.string.already_liked));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onRefreshUserInfo(UpdateUserLocalDataEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // A change to local user data reloads from page 1 on the main thread.
        this.page = 1;
        this.loadMovies();
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
