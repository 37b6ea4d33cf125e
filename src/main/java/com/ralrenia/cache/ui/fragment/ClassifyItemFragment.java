/*
 * Shows one category's movies in a two-column grid, 16 per page, with a banner header above the
 * list and a second banner in the page layout. onCreateView wraps the inflated layout in a LoadSir
 * load layout and registers for EventBus. initView then wires the refresh layout, grid, adapter
 * and banners. onFirstLoad reads the ids from the arguments and makes the first request. Refresh,
 * load-more and reload each set page and isReloading before calling requestData, which reads both
 * fields. EventBus handlers change the is_buy flag of loaded items in place and redraw only the
 * rows they touch.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.MovieBuyEvent;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.UpdateUserClearInfoEvent;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.ranges.IntRange;
import unnamed.ApiClient;
import unnamed.ClassifyListObserver;
import unnamed.EventDispatcher;
import unnamed.AppCache;
import unnamed.RefreshEvent;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.StringBuilderUtil;
import unnamed.ListUtils;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AuthHolder;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;

public final class ClassifyItemFragment extends LazyFragment implements OnRefreshLoadMoreListener, Callback.OnReloadListener {

    /**
     * Maps a view id to its View and is filled by _$_findCachedViewById. onDestroyView clears it
     * so a recreated view hierarchy is never served views from the old one.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Holds the layout as inflated, before LoadSir wraps it. initView needs it set, and
     * checkNotNull throws if onCreateView has not run.
     */
    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public String categoryName = "";
    public String subCategoryName = "";
    /**
     * This default only lasts until onFirstLoad, which overwrites it with the argument value, or
     * with "" when the argument is absent.
     */
    public String subCategoryId = "2";
    public String typeId = "0";
    /**
     * One-based page index sent with every request. onRefresh resets it to 1 and onLoadMore adds
     * one, so pages 1, 2, 3 cover items 1–16, 17–32, 33–48.
     */
    public int page = 1;
    public String categoryId = "";
    public final int pageSize = 16;
    public MovieAdapter movieAdapter;
    /**
     * True only for requests started by LoadSir's reload callback; refresh and load-more clear it.
     * Its value is passed to ClassifyListObserver at subscribe time.
     */
    public boolean isReloading;
    public LoadService<?> loadService;

    @Override
    public final void initView() {
        View view = rootView;
        Intrinsics.checkNotNull(view);
        // The refresh layout is looked up in rootView directly, and the later null checks let the
        // screen work even when the layout lacks mRefresh.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mRefresh);
        refreshLayout = smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableRefresh(true);
        }
        SmartRefreshLayout smartRefreshLayout2 = refreshLayout;
        if (smartRefreshLayout2 != null) {
            smartRefreshLayout2.setEnableLoadMore(true);
        }
        SmartRefreshLayout smartRefreshLayout3 = refreshLayout;
        if (smartRefreshLayout3 != null) {
            smartRefreshLayout3.setOnRefreshLoadMoreListener(this);
        }
        int i = R.id.recyclerView;
        ((RecyclerView) _$_findCachedViewById(i)).setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ((RecyclerView) _$_findCachedViewById(i)).setHasFixedSize(true);
        // A missing argument becomes "", and checkNotNullExpressionValue throws only if getString
        // still returns null.
        String string = requireArguments().getString("categoryName", "");
        Intrinsics.checkNotNullExpressionValue(string, "requireArguments().getString(\"categoryName\", \"\")");
        categoryName = string;
        String string2 = requireArguments().getString("subCategoryName", "");
        Intrinsics.checkNotNullExpressionValue(string2, "requireArguments().getSt\u2026ng(\"subCategoryName\", \"\")");
        subCategoryName = string2;
        movieAdapter = new MovieAdapter();
        // The adapter is bound to the RecyclerView before the header is added below, so
        // addHeaderView works on an adapter already attached to the list.
        movieAdapter.bindToRecyclerView((RecyclerView) _$_findCachedViewById(i));
        MovieAdapter movieAdapter2 = movieAdapter;
        if (movieAdapter2 != null) {
            movieAdapter2.openLoadAnimation();
        }
        // Inflating with a null parent means the header is not attached here; it enters the list
        // through addHeaderView.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.list_top_banner, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(inflate, "headerView");
        // Ad data may be absent. A null list then reaches filterAds, which returns an empty list,
        // so both banners get empty data rather than null.
        AdData banner = AppCache.getAdData();
        AuthHolder.setBannerData((XBanner) inflate.findViewById(R.id.banner), filterAds(banner != null ? banner.getZ_top() : null));
        // This banner sits in the fragment's own layout rather than in the header, so it is found
        // through the view cache.
        AuthHolder.setBannerData((XBanner) _$_findCachedViewById(R.id.banner2), filterAds(banner != null ? banner.getZ_under() : null));
        MovieAdapter movieAdapter3 = movieAdapter;
        if (movieAdapter3 != null) {
            movieAdapter3.addHeaderView(inflate);
        }
        MovieAdapter movieAdapter4 = movieAdapter;
        if (movieAdapter4 != null) {
            movieAdapter4.setOnItemClickListener(new EventDispatcher(2, this));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
        // Undoes the registration made in onCreateView, so events stop reaching this fragment once
        // its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        // The ids are read on first load, not in initView. A missing subCategoryId becomes ""
        // here, not the field's default of "2".
        String string = requireArguments().getString("subCategoryId", "");
        Intrinsics.checkNotNullExpressionValue(string, "requireArguments().getString(\"subCategoryId\", \"\")");
        subCategoryId = string;
        String string2 = requireArguments().getString("typeId", "0");
        Intrinsics.checkNotNullExpressionValue(string2, "requireArguments().getString(\"typeId\",\"0\")");
        typeId = string2;
        // No default value is given here, so categoryId is null when the argument is absent.
        categoryId = requireArguments().getString("categoryId");
        requestData();
    }

    public final void requestData() {
        // Fetches page `page` of size 16 on the io scheduler and delivers the result on the main
        // thread. bindToLifecycle ties the subscription to this fragment's lifecycle, and the
        // observer receives the isReloading value current at this moment.
        ApiClient.getService().getCategoryMovies(this.categoryId, this.typeId, StringBuilderUtil.concat(new StringBuilder(), this.subCategoryId, ""), "", this.page, this.pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ClassifyListObserver(this, getActivity(), this.isReloading));
    }

    // Keeps ads open to everyone ("1") and, for users without VIP, the non-VIP ads ("4").
    public static ArrayList filterAds(List list) {
        // Null or empty input gives an empty list, never null.
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AdDataItem item = (AdDataItem) it.next();
                boolean nonVipOnly = false;
                // Worked example: restrictions "1", "4" and "2" keep the first two items for a
                // user without VIP but only the first for a VIP user. Any other value is always
                // dropped.
                if (!PlayerApplication.appContext.isAnyVip() && StringUtils.isEqual("4", item.getRestriction())) {
                    nonVipOnly = true;
                }
                if (StringUtils.isEqual("1", item.getRestriction()) || nonVipOnly) {
                    arrayList.add(item);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the cached view or looks it up in getView(). Null results are not cached, so an id
     * that is not found is searched again on each call. Before the view exists this returns null.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = viewCache;
        View view = (View) linkedHashMap.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(i);
                if (view != null) {
                    linkedHashMap.put(i, view);
                }
            }
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        rootView = layoutInflater.inflate(R.layout.layout_refresh_list, viewGroup, false);
        // The returned load layout becomes the fragment's view, and this fragment is the reload
        // listener that LoadSir calls.
        loadService = LoadSir.getDefault().register(rootView, this);
        // The check stops a second registration when the view is created again while the fragment
        // is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LoadService<?> loadService2 = loadService;
        return loadService2 != null ? loadService2.getLoadLayout() : null;
    }


    @Override
    public final void onLoadMore(RefreshLayout layoutProvider) {
        Intrinsics.checkNotNullParameter(layoutProvider, "refreshLayout");
        // Moves to the next page; the request is marked as not a reload.
        page++;
        isReloading = false;
        requestData();
    }

    @Subscribe
    public final void onMovieBuyEvent(MovieBuyEvent event) {
        Movies movies;
        Intrinsics.checkNotNullParameter(event, "event");
        String id = event.getId();
        MovieAdapter movieAdapter2 = movieAdapter;
        List data;
        IntRange intProgressionX;
        if (movieAdapter2 != null && (data = ((BaseQuickAdapter) movieAdapter2).getData()) != null) {
            intProgressionX = ListUtils.indices(data);
        } else {
            intProgressionX = null;
        }
        // checkNotNull throws if the adapter or its data is null, so this handler expects initView
        // to have run.
        Intrinsics.checkNotNull(intProgressionX);
        int i = intProgressionX.getFirst();
        int value = intProgressionX.getLast();
        // When the range is empty, with first greater than last, no item is visited.
        if (i <= value) {
            while (true) {
                MovieAdapter movieAdapter3 = movieAdapter;
                List data2;
                if (movieAdapter3 != null && (data2 = ((BaseQuickAdapter) movieAdapter3).getData()) != null) {
                    movies = (Movies) data2.get(i);
                }
                else {
                    movies = null;
                }
                if (Intrinsics.areEqual(movies != null ? movies.getId() : null, id)) {
                    if (movies != null) {
                        movies.setIs_buy(1);
                    }
                    RecyclerView.Adapter recyclerAdapter = movieAdapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyItemChanged(i);
                    }
                }
                // The end is checked before incrementing, so the last index is processed exactly
                // once.
                if (i == value) {
                    break;
                }
                i++;
            }
        }
    }

    @Override
    public final void onRefresh(RefreshLayout layoutProvider) {
        Intrinsics.checkNotNullParameter(layoutProvider, "refreshLayout");
        // Starts again from page 1 and posts a RefreshEvent for other subscribers.
        page = 1;
        isReloading = false;
        requestData();
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Both overloads run on the main thread because they redraw adapter rows. This one always
     * clears every purchase mark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshUserInfo(UpdateUserClearInfoEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        resetBuyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshUserInfo(UpdateUserLocalDataEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // A visitor loses all purchase marks. Otherwise only page returns to 1 and no request is
        // made, so the next refresh or load-more starts from that value.
        if (PlayerApplication.appContext.isVisitor()) {
            resetBuyState();
        }
        else {
            page = 1;
        }
    }

    @Override
    public final void onReload(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The only path that sets the flag to true before requesting.
        isReloading = true;
        requestData();
    }

    /**
     * Sets is_buy from 1 back to 0 on every loaded item and redraws only the rows that changed. It
     * throws like onMovieBuyEvent when the adapter or its data is null.
     */
    public final void resetBuyState() {
        MovieAdapter movieAdapter2 = movieAdapter;
        List data;
        IntRange intProgressionX;
        if (movieAdapter2 != null && (data = ((BaseQuickAdapter) movieAdapter2).getData()) != null) {
            intProgressionX = ListUtils.indices(data);
        } else {
            intProgressionX = null;
        }
        Intrinsics.checkNotNull(intProgressionX);
        int i = intProgressionX.getFirst();
        int value = intProgressionX.getLast();
        if (i <= value) {
            while (true) {
                MovieAdapter movieAdapter3 = movieAdapter;
                List data2;
                if (movieAdapter3 != null) {
                    data2 = ((BaseQuickAdapter) movieAdapter3).getData();
                } else {
                    data2 = null;
                }
                Intrinsics.checkNotNull(data2);
                Movies movies = (Movies) data2.get(i);
                if (movies.getIs_buy() == 1) {
                    movies.setIs_buy(0);
                    RecyclerView.Adapter recyclerAdapter = movieAdapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyItemChanged(i);
                    }
                }
                if (i == value) {
                    break;
                }
                i++;
            }
        }
    }

    /**
     * newInstance stores its values as arguments. initView reads the two names and onFirstLoad
     * reads the ids and type. Only the names are checked for null; note the parameter order
     * subCategoryId, categoryId, typeId.
     */
    public static final class ArgsFactory {
        public static ClassifyItemFragment newInstance(String categoryName, String subCategoryName, String subCategoryId, String categoryId, String typeId) {
            Intrinsics.checkNotNullParameter(categoryName, "categoryName");
            Intrinsics.checkNotNullParameter(subCategoryName, "subCategoryName");
            ClassifyItemFragment classifyItemFragment = new ClassifyItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryName", categoryName);
            bundle.putString("subCategoryName", subCategoryName);
            bundle.putString("subCategoryId", subCategoryId);
            bundle.putString("typeId", typeId);
            bundle.putString("categoryId", categoryId);
            classifyItemFragment.setArguments(bundle);
            return classifyItemFragment;
        }
    }
}
