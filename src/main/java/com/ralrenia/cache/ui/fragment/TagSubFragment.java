/*
 * Shows a paged two-column movie grid filtered by tag and sort, with load-more enabled and
 * pull-to-refresh turned off, wrapped in a LoadSir service that provides empty and reload states.
 * onCreateView wraps the inflated layout in the load service, and onViewCreated sets up the grid
 * and starts the first request. Load-more, refresh and reload all go through loadMovies, driven by
 * the page field. The response callback ends the refresh and load-more animations, steps page back
 * when a later page fails, and replaces or appends data on success.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import java.util.LinkedHashMap;

import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.EmptyCallback;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.RefreshLoadListener;
import unnamed.ResponseCallback;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class TagSubFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener, Callback.OnReloadListener {

    /**
     * Maps a view id to its view; filled by _$_findCachedViewById and emptied in onDestroyView so
     * views from a destroyed hierarchy are not returned.
     */
    public final LinkedHashMap cachedViews;
    public LoadService<Object> loadService;
    /**
     * Defaults of "1" and "" are sent by loadMovies; nothing in this class changes them after the
     * constructor.
     */
    public String sort;
    public String tag;
    /**
     * 1-based page index sent to tagMovies.
     */
    public int page;
    public MovieAdapter adapter;

    public TagSubFragment() {
        sort = "1";
        tag = "";
        page = 1;
        cachedViews = new LinkedHashMap();
    }

    // Looks up a view by id, caching it for later calls
    public View _$_findCachedViewById(int i) {
        // Returns null when the fragment has no view or the id is not found. Misses are not
        // stored, so a later call tries the lookup again; the int key is boxed to Integer.
        View view;
        LinkedHashMap linkedHashMap = cachedViews;
        View view2 = (View) linkedHashMap.get(i);
        if (view2 == null) {
            View view3 = getView();
            if (view3 != null) {
                view = view3.findViewById(i);
                if (view != null) {
                    linkedHashMap.put(i, view);
                    return view;
                }
            } else {
                view = null;
            }
            return view;
        }
        return view2;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated against the container for its layout params but not attached.
        // LoadSir wraps it, and the returned load layout becomes the fragment's root, with this
        // fragment as the reload listener.
        loadService = LoadSir.getDefault().register(layoutInflater.inflate(R.layout.layout_refresh_list, viewGroup, false), this);
        LoadService<Object> loadService2 = loadService;
        if (loadService2 != null) {
            return loadService2.getLoadLayout();
        }
        return null;
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The adapter must exist before loadMovies, because the callback reads it through
        // Intrinsics.checkNotNull.
        adapter = new MovieAdapter();
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 2));
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setAdapter(adapter);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableRefresh(false);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setOnRefreshLoadMoreListener(this);
        // The first page is requested as soon as the view is ready.
        loadMovies();
    }

    public void onDestroyView() {
        super.onDestroyView();
        cachedViews.clear();
    }

    /**
     * Refresh is disabled in onViewCreated, but a refresh would still restart from page 1.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        page = 1;
        loadMovies();
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        page++;
        loadMovies();
    }

    /**
     * Called by LoadSir when a callback view is tapped; it retries with the current page.
     */
    public void onReload(View view) {
        loadMovies();
    }

    public final void loadMovies() {
        // Filters by tag and sort and passes empty strings for the other two filters, with 16
        // items per page.
        Observable<BaseEntity<ListEntity<Movies>>> tagMovies = ApiClient.getInstance().tagMovies(tag, "", sort, "", page, 16);
        tagMovies.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ResponseCallback(getActivity(), false) {
            @Override
            public void onHandleError(String str) {
                super.onHandleError(str);
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
                // A failed later page is undone. For example, if a load-more from 1 to 2 fails,
                // page returns to 1 so the next load-more asks for page 2 again.
                if (page != 1) {
                    page--;
                    return;
                }
                MovieAdapter movieAdapter = adapter;
                Intrinsics.checkNotNull(movieAdapter);
                // The empty callback appears only when the first page fails and nothing is shown
                // yet; otherwise the existing items stay.
                if (movieAdapter.getData().isEmpty()) {
                    LoadService<Object> service = TagSubFragment.this.loadService;
                    if (service != null) {
                        service.showCallback(EmptyCallback.class);
                    }
                }
            }

            @Override
            public void onHandleSuccess(Object o) {
                ListEntity listEntity = (ListEntity) o;
                Intrinsics.checkNotNullParameter(listEntity, "moviesListEntity");
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
                LoadService<Object> service = TagSubFragment.this.loadService;
                Intrinsics.checkNotNull(service);
                // showSuccess runs before the list is inspected, so any earlier empty or error
                // state is cleared on each success.
                service.showSuccess();
                if (listEntity.getList().size() > 0) {
                    MovieAdapter movieAdapter = adapter;
                    Intrinsics.checkNotNull(movieAdapter);
                    // The first page replaces the adapter data and later pages are appended; the
                    // item listener is reset on every success.
                    if (page == 1) {
                        movieAdapter.setNewData(listEntity.getList());
                    } else {
                        movieAdapter.addData(listEntity.getList());
                    }
                    MovieAdapter movieAdapter2 = adapter;
                    Intrinsics.checkNotNull(movieAdapter2);
                    movieAdapter2.setOnItemClickListener(new RefreshLoadListener(3, TagSubFragment.this));
                    return;
                }
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMoreWithNoMoreData();
                MovieAdapter movieAdapter3 = adapter;
                Intrinsics.checkNotNull(movieAdapter3);
                if (movieAdapter3.getData().isEmpty()) {
                    MovieAdapter movieAdapter4 = adapter;
                    if (movieAdapter4 != null) {
                        movieAdapter4.setEmptyView(LayoutInflater.from(TagSubFragment.this.getContext()).inflate(R.layout.empty_activity_two, (RecyclerView) _$_findCachedViewById(R.id.recyclerView), false));
                    }
                }
            }
        });
    }
}
