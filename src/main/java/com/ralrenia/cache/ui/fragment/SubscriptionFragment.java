/*
 * Shows a subscription home tab: two banners, two horizontal lists of subscribed items and a paged
 * two-column movie grid, all inside a pull-to-refresh layout. onCreateView inflates the root and
 * registers for EventBus events. initView wires the three list sections and the refresh layout,
 * and onFirstLoad starts the first refreshData. refreshData fills the banners from the cached ad,
 * resets page to 1 and requests starts, products and movies; load-more only advances page and
 * requests movies. Visitors skip the two list requests and instead get one placeholder item per
 * list. User-data, subscription and follow events each trigger a reload.
 */
package com.ralrenia.cache.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.HomeMovieAdapter;
import com.ralrenia.cache.adapter.SubscriptionProAdapter;
import com.ralrenia.cache.adapter.SubscriptionStartAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.ProductFollowEvent;
import com.ralrenia.cache.bean.SubscriptionProduct;
import com.ralrenia.cache.bean.SubscriptionStart;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.AppCache;
import unnamed.AuthHolder;
import unnamed.ActionClickListener2;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatcher;
import unnamed.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MovieListCallback;
import unnamed.NavClickListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.SubscribedProductCallback;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SubscribeChangeEvent;
import unnamed.SubscriptionCallback;
import kotlin.Unit;
import unnamed.ViewClickListener;

public final class SubscriptionFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Used as the visibility value for shown sections; 0 equals View.VISIBLE and is paired with 8,
     * which equals View.GONE.
     */
    public static final int ZERO = 0;

    /**
     * Every view lookup in this class goes through this root and null-checks it, so a lookup made
     * before onCreateView yields null and the step is skipped.
     */
    public View rootView;
    /**
     * Emptied in onDestroyView so no view from a destroyed hierarchy is kept.
     */
    public final LinkedHashMap cachedViews;

    public SmartRefreshLayout refreshLayout;
    public NestedScrollView scrollView;

    /**
     * The same list instance is handed to startAdapter, both in its constructor and in setNewData,
     * so clearing it and adding a placeholder changes what the adapter shows.
     */
    public List<SubscriptionStart> starts = new ArrayList<>();
    public SubscriptionStartAdapter startAdapter;
    /**
     * Shared with proAdapter in the same way as starts is shared with its adapter; it holds one
     * empty SubscriptionProduct as a placeholder.
     */
    public List<SubscriptionProduct> products = new ArrayList<>();
    public SubscriptionProAdapter proAdapter;

    /**
     * Kept as a field so onRefreshUserInfo can hide or show the movie section after initView has
     * run.
     */
    public View newLayout;
    public RecyclerView newRecyclerView;
    /**
     * 1-based page for loadMovies. Refresh and the request-code-1 result reset it to 1, and each
     * load-more adds one; after two load-mores it is 3, so page 3 is requested with 20 items per
     * page.
     */
    public int page = 1;
    public HomeMovieAdapter movieAdapter;

    public SubscriptionFragment() {
        cachedViews = new LinkedHashMap();
    }

    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with a null parent, so the root's own layout_* attributes are not applied from
        // a container.
        rootView = layoutInflater.inflate(R.layout.fragment_home_subscription, null);
        // onCreateView can run again after onDestroyView while the fragment is still registered,
        // and EventBus throws on a second registration; the check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Reacts only to request code 1, whatever the result code. page is reset before loadMovies;
     * loadStarts and loadProducts do not use page.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 1: reload every section from the first page
        if (i == 1) {
            loadStarts();
            loadProducts();
            page = 1;
            loadMovies();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        cachedViews.clear();
    }

    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Between onDestroyView and this call, events
        // can still arrive, and the handlers null-check the views they touch.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes adapters and view visibility. A visitor gets
     * each list reset to a single placeholder without any request; anyone else gets a full
     * refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshUserInfo(UpdateUserLocalDataEvent updateUserLocalDataEvent) {
        if (PlayerApplication.appContext.isVisitor()) {
            starts.clear();
            starts.add(new SubscriptionStart());
            SubscriptionStartAdapter subscriptionStartAdapter = startAdapter;
            if (subscriptionStartAdapter != null) {
                subscriptionStartAdapter.setNewData(starts);
            }
            products.clear();
            products.add(new SubscriptionProduct());
            SubscriptionProAdapter subscriptionProAdapter = proAdapter;
            if (subscriptionProAdapter != null) {
                subscriptionProAdapter.setNewData(products);
            }
        } else {
            refreshData();
        }
        View view = newLayout;
        if (view != null) {
            // Re-evaluated here because the visitor state can change while the fragment is alive;
            // 8 is View.GONE.
            view.setVisibility(PlayerApplication.appContext.isVisitor() ? 8 : ZERO);
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = rootView;
        // scrollView is assigned only here.
        scrollView = view2 != null ? (NestedScrollView) view2.findViewById(f4bzgksh10.onci.q6l5agx.R.id.scrollView) : null;
    }

    public void onFirstLoad() {
        super.onFirstLoad();
        // The first lazy load fills every section through the same path as a pull-to-refresh.
        refreshData();
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // Footers are removed before reloading. refreshData sets page to 1 again, so the reset
        // here only repeats it.
        page = 1;
        HomeMovieAdapter homeMovieAdapter = movieAdapter;
        if (homeMovieAdapter != null) {
            homeMovieAdapter.removeAllFooterView();
        }
        refreshData();
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // Only the movie grid pages; starts and products are not re-requested.
        page++;
        loadMovies();
    }

    /**
     * No threadMode is given, so EventBus uses its default posting mode and refreshData runs on
     * whichever thread posts the event.
     */
    @Subscribe
    public final void onSubscribeChangeEvent(SubscribeChangeEvent subscribeChangeEvent) {
        refreshData();
    }

    @Subscribe
    public final void onProductFollowEvent(ProductFollowEvent productFollowEvent) {
        refreshData();
    }

    public final void refreshData() {
        // The cached ad may be null; both banners then receive null. The top banner gets getDy_top
        // and the second gets getDy_under.
        AdData bannerAd = AppCache.getBannerAd();
        View view = rootView;
        AuthHolder.setBanner(view != null ? (XBanner) view.findViewById(R.id.banner1) : null, bannerAd != null ? bannerAd.getDy_top() : null);
        View view2 = rootView;
        AuthHolder.setBanner(view2 != null ? (XBanner) view2.findViewById(R.id.banner2) : null, bannerAd != null ? bannerAd.getDy_under() : null);
        // Reset before loadMovies so a refresh always starts the movie grid at page 1.
        page = 1;
        loadStarts();
        loadProducts();
        loadMovies();
    }

    @Override
    public final void initView() {
        View view = rootView;
        View findViewById = view != null ? view.findViewById(R.id.subStartLayout) : null;
        TextView textView = findViewById != null ? (TextView) findViewById.findViewById(R.id.tv_more) : null;
        TextView textView2 = findViewById != null ? (TextView) findViewById.findViewById(R.id.tv_title) : null;
        RecyclerView recyclerView = findViewById != null ? (RecyclerView) findViewById.findViewById(R.id.recyclerView) : null;
        if (textView2 != null) {
            textView2.setText(R.string.my_start);
        }
        if (recyclerView != null) {
            // Scrolling is left to the outer NestedScrollView; the list does not scroll on its
            // own.
            recyclerView.setNestedScrollingEnabled(false);
        }
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // A single empty item is shown until a response replaces the list.
        starts.clear();
        starts.add(new SubscriptionStart());
        SubscriptionStartAdapter subscriptionStartAdapter = new SubscriptionStartAdapter(starts);
        startAdapter = subscriptionStartAdapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(subscriptionStartAdapter);
        }
        if (textView != null) {
            textView.setOnClickListener(new ViewClickListener(5));
        }
        SubscriptionStartAdapter subscriptionStartAdapter2 = startAdapter;
        if (subscriptionStartAdapter2 != null) {
            subscriptionStartAdapter2.setOnItemClickListener(new EventTracker());
        }
        View view3 = rootView;
        View findViewById2 = view3 != null ? view3.findViewById(R.id.subProLayout) : null;
        TextView textView3 = findViewById2 != null ? (TextView) findViewById2.findViewById(R.id.tv_more) : null;
        TextView textView4 = findViewById2 != null ? (TextView) findViewById2.findViewById(R.id.tv_title) : null;
        RecyclerView recyclerView2 = findViewById2 != null ? (RecyclerView) findViewById2.findViewById(R.id.recyclerView) : null;
        if (textView4 != null) {
            textView4.setText(R.string.my_subscribe);
        }
        if (recyclerView2 != null) {
            recyclerView2.setNestedScrollingEnabled(false);
        }
        if (recyclerView2 != null) {
            recyclerView2.setHasFixedSize(true);
        }
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), 0, false);
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(linearLayoutManager2);
        }
        products.clear();
        products.add(new SubscriptionProduct());
        SubscriptionProAdapter subscriptionProAdapter = new SubscriptionProAdapter(products);
        proAdapter = subscriptionProAdapter;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(subscriptionProAdapter);
        }
        if (textView3 != null) {
            textView3.setOnClickListener(new ActionClickListener2(6));
        }
        SubscriptionProAdapter subscriptionProAdapter2 = proAdapter;
        if (subscriptionProAdapter2 != null) {
            subscriptionProAdapter2.setOnItemClickListener(new ItemClickListener(this, 4));
        }
        View view4 = rootView;
        // newLayout is kept as a field; its recyclerView is stored in newRecyclerView.
        newLayout = view4 != null ? view4.findViewById(R.id.subNewLayout) : null;
        View view5 = newLayout;
        TextView textView5 = view5 != null ? (TextView) view5.findViewById(R.id.tv_more) : null;
        View view6 = newLayout;
        TextView textView6 = view6 != null ? (TextView) view6.findViewById(R.id.tv_title) : null;
        View view7 = newLayout;
        newRecyclerView = view7 != null ? (RecyclerView) view7.findViewById(R.id.recyclerView) : null;
        if (textView5 != null) {
            // INVISIBLE keeps the "more" link's space in the header while hiding it.
            textView5.setVisibility(View.INVISIBLE);
        }
        if (textView6 != null) {
            textView6.setText(R.string.new_activity);
        }
        // Two columns per row for the movie grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        RecyclerView recyclerView3 = newRecyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setLayoutManager(gridLayoutManager);
        }
        movieAdapter = new HomeMovieAdapter();
        RecyclerView recyclerView4 = newRecyclerView;
        if (recyclerView4 != null) {
            recyclerView4.setNestedScrollingEnabled(false);
        }
        RecyclerView recyclerView5 = newRecyclerView;
        if (recyclerView5 != null) {
            recyclerView5.setHasFixedSize(true);
        }
        RecyclerView recyclerView6 = newRecyclerView;
        if (recyclerView6 != null) {
            recyclerView6.setAdapter(movieAdapter);
        }
        HomeMovieAdapter homeMovieAdapter = movieAdapter;
        if (homeMovieAdapter != null) {
            homeMovieAdapter.setOnItemClickListener(new EventDispatcher(4, this));
        }
        if (textView5 != null) {
            textView5.setOnClickListener(new NavClickListener(6));
        }
        // Visitors do not see the "new" section
        View view8 = newLayout;
        if (view8 != null) {
            view8.setVisibility(PlayerApplication.appContext.isVisitor() ? 8 : ZERO);
        }
        View view9 = rootView;
        // Load-more is enabled, and this fragment serves as both the refresh listener and the
        // load-more listener.
        this.refreshLayout = view9 != null ? (SmartRefreshLayout) view9.findViewById(R.id.mRefresh) : null;
        SmartRefreshLayout smartRefreshLayout = refreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        SmartRefreshLayout smartRefreshLayout2 = refreshLayout;
        if (smartRefreshLayout2 != null) {
            smartRefreshLayout2.setOnRefreshListener(this);
        }
        SmartRefreshLayout smartRefreshLayout3 = refreshLayout;
        if (smartRefreshLayout3 != null) {
            smartRefreshLayout3.setOnLoadMoreListener(this);
        }
    }

    public final void loadStarts() {
        // Visitors return before any request is made, so starts keeps whatever it already holds.
        if (PlayerApplication.appContext.isVisitor()) {
            Unit unit = Unit.INSTANCE;
            return;
        }
        Observable<BaseEntity<ListEntity<SubscriptionStart>>> subscribeStarts = ApiClient.getInstance().subscribeStarts();
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // bindToLifecycle transformer is applied before SubscriptionCallback, which receives this
        // fragment, subscribes.
        subscribeStarts.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new SubscriptionCallback(this, getActivity()));
        Unit unit2 = Unit.INSTANCE;
    }

    public final void loadProducts() {
        // Visitors skip the request in the same way as in loadStarts.
        if (PlayerApplication.appContext.isVisitor()) {
            Unit unit = Unit.INSTANCE;
            return;
        }
        Observable<BaseEntity<ListEntity<SubscriptionProduct>>> subscribeProducts = ApiClient.getInstance().subscribeProducts();
        subscribeProducts.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new SubscribedProductCallback(this, getActivity()));
        Unit unit2 = Unit.INSTANCE;
    }

    public final void loadMovies() {
        // Uses the current page field with a page size of 20; callers set page before calling.
        Observable<BaseEntity<ListEntity<Movies>>> subscribeMovies = ApiClient.getInstance().subscribeMovies(page, 20);
        subscribeMovies.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new MovieListCallback(this, getActivity()));
        Unit unit = Unit.INSTANCE;
    }
}
