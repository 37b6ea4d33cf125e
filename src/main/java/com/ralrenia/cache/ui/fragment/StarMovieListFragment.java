/*
 * Shows one star's movies in a two-column grid, page by page. The star id and the list type come
 * from the arguments that StarMovieListFactory sets and are read lazily. loadData sends id, page
 * number and type as strings. On success, page 1 replaces the adapter data and later pages append
 * to it. Either way the pull-refresh or load-more is ended, chosen by pageNum. On error the same
 * spinner is stopped and LoadSir shows its error view.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.ActorMovie;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ApiClient;
import kotlin.Lazy;
import io.reactivex.Observable;
import unnamed.RefreshLoadListener;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ItemClickListener;
import unnamed.ListUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseCallback;
import unnamed.ErrorCallback;

public final class StarMovieListFragment extends LazyFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * List type from the arguments, or 1 when there are none.
     */
    public final Lazy type$delegate;

    /**
     * Star id from the arguments; a missing or null value becomes an empty string.
     */
    public final Lazy id$delegate;

    public StarMovieListFragment() {
        this.type$delegate = ListUtils.lazy((() -> {
            Bundle e = StarMovieListFragment.this.getArguments();
            if (e != null) {
                int i = e.getInt("type");
                return i;
            }
            return 1;
        }));
        this.id$delegate = ListUtils.lazy((() -> {
            Bundle e = StarMovieListFragment.this.getArguments();
            String value = e != null ? e.getString("id", "") : "";
            return value != null ? value : "";
        }));
        this.viewCache = new LinkedHashMap();
        this.pageNum = 1;
    }

    public int pageNum;
    /**
     * True after a page with fewer than 12 movies, which marks the end of the list.
     */
    public boolean hasMore;
    public MovieAdapter adapter;
    public LoadService<Object> loadService;
    public final LinkedHashMap viewCache;

    @Override
    public final void initView() {
        RecyclerView recyclerView;
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        MovieAdapter adapter_ = new MovieAdapter();
        adapter_.setOnItemClickListener(new ItemClickListener(this, 3));
        adapter = adapter_;
        // Binding gives the adapter the recycler view that setEmptyView later needs.
        adapter_.bindToRecyclerView((RecyclerView) _$_findCachedViewById(R.id.recyclerView));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setOnRefreshListener(new ActionDispatcher(0, this));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setOnLoadMoreListener(new RefreshLoadListener(0, this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public final void loadData() {
        Observable<BaseEntity<ListEntity<ActorMovie>>> call = ApiClient.getService()
                .listStarMovies((String) id$delegate.getValue(),
                        (String.valueOf(pageNum)),
                        (String.valueOf(((Number) type$delegate.getValue()).intValue())));

        FragmentActivity activity = this.getActivity();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseCallback(activity, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // pageNum shows which gesture started the request, so the matching spinner stops.
                if (pageNum == 1) {
                    ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                } else {
                    ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
                }

                LoadService loadService_ = loadService;
                if (loadService_ != null) {
                    // The LoadSir registration has no reload listener, so this error view has no
                    // retry handler here.
                    loadService_.showCallback(ErrorCallback.class);
                }
            }

            @Override
            public void onHandleSuccess(Object p) {
                ListEntity t = (ListEntity) p;
                // The callback is untyped, so the payload is cast to ListEntity and must not be
                // null.
                Intrinsics.checkNotNullParameter(t, "t");
                LoadService loadService_ = loadService;
                if (loadService_ != null) {
                    loadService_.showSuccess();
                }


                MovieAdapter adapter_ = adapter;
                if (adapter != null) {
                    // Set on every success; the adapter shows it only when it has no rows.
                    adapter_.setEmptyView(R.layout.empty_activity_two, (RecyclerView) _$_findCachedViewById(R.id.recyclerView));
                }

                if (pageNum == 1) {
                    ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                } else {
                    ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
                }

                if (t.getList() != null) {
                    hasMore = t.getList().size() < 12;
                    List data = (List) t.getList();
                    int currentPage = pageNum;
                    // Page 1 replaces all rows and later pages append them, so a refresh does not
                    // duplicate rows.
                    if (currentPage == 1) {
                        if (adapter != null) {
                            adapter.setNewData(data);
                        }
                    } else if (adapter != null) {
                        adapter.addData(data);
                    }

                    // A page with fewer than 12 items, such as 7, ends paging; a full page of 12
                    // lets the next load-more run.
                    if (hasMore) {
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
    }

    /**
     * Per-view cache of findViewById results. It returns null when the view is absent or the id is
     * missing, and keeps only hits.
     */
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        View result = view;
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                result = null;
            } else {
                view = root.findViewById(id);
                result = view;
                if (view == null) {
                    return null;
                }

                cache.put(id, view);
            }
        }

        return result;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view_ = inflater.inflate(R.layout.layout_refresh_list, parent, false);
        // The returned load layout becomes getView(), so cached lookups search inside it.
        LoadService loadService_ = LoadSir.getDefault().register(view_);
        StarMovieListFragment.this.loadService = (LoadService<Object>) loadService_;
        view_ = loadService_ != null ? loadService_.getLoadLayout() : null;
        return view_;

    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        // Data loads only when LazyFragment reports the first visible load.
        loadData();
    }

    public static final class StarMovieListFactory {
        public static StarMovieListFragment newInstance(int type, String id) {
            // The id must not be null; it is stored with the type for the lazy delegates.
            Intrinsics.checkNotNullParameter(id, "id");
            StarMovieListFragment fragment = new StarMovieListFragment();
            Bundle args = new Bundle();
            args.putString("id", id);
            args.putInt("type", type);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
