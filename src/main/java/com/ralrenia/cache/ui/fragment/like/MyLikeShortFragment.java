/*
 * Shows the user's liked short videos in a three-column grid, loading them 15 at a time through
 * ApiManager with pull-to-refresh and load-more gestures. initView wires the refresh layout and
 * adapter using views looked up through _$_findCachedViewById, which keeps them in cachedViews
 * until onDestroyView clears the map. The page and isReload fields are set by onRefresh,
 * onLoadMore and onReload before loadVideos sends a request. The response observer then replaces
 * the list for page 1 or appends to it for later pages, ends the refresh animations, and switches
 * LoadSir between its success and empty states.
 */
package com.ralrenia.cache.ui.fragment.like;

import static java.util.Objects.requireNonNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MyLikeShortAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActionDispatcher;
import io.reactivex.Observable;
import unnamed.ApiManager;
import unnamed.EmptyCallback;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.RefreshEvent;
import unnamed.ResponseObserver;
import io.reactivex.schedulers.Schedulers;

public final class MyLikeShortFragment extends LazyFragment implements OnRefreshLoadMoreListener, Callback.OnReloadListener {

    public MyLikeShortAdapter adapter;
    public int page = 1;
    public final int pageSize = 15;
    public boolean isReload = false;

    public LoadService<?> loadService;
    public final LinkedHashMap cachedViews = new LinkedHashMap();

    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        loadVideos();
    }

    public final void loadVideos() {
        // The reply is observed on the main thread, where the views are touched, and
        // bindToLifecycle ties the request to the fragment's lifecycle.
        Observable apiCall = ApiManager.getApi().getLikedShortVideos(page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle());
        FragmentActivity context = getActivity();
        final int requestPage = page;
        // The anonymous observer reads adapter and loadService when the response arrives;
        // onSuccess uses the page the request was sent for.
        apiCall.subscribe(new ResponseObserver(context, isReload) {

            @Override
            public void onSuccess(Object t) {
                List<ShortVideoBean> list = (List<ShortVideoBean>) t;

                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
                LoadService service = loadService;
                requireNonNull(service);

                service.showSuccess();
                // Page 1 replaces the list and turns load-more back on, because any failure turns
                // it off; a pull-to-refresh after a failed load therefore enables paging again.
                if (requestPage == 1) {
                    SmartRefreshLayout refreshView = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
                    requireNonNull((Object) refreshView);

                    refreshView.setEnableLoadMore(true);
                    adapter.setNewData(list);
                } else {
                    // Later pages are appended after the items already listed.
                    adapter.addData(list);
                    requireNonNull(adapter);
                    adapter.notifyDataSetChanged();
                }

                // A short page ends paging: with pageSize 15, a reply of 10 items marks no more
                // data, while exactly 15 leaves load-more open even if the next page turns out
                // empty.
                if (list.size() < pageSize) {
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
                    requireNonNull(smartRefreshLayout);
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                MyLikeShortAdapter adapter = MyLikeShortFragment.this.adapter;
                requireNonNull(adapter);

                // The check covers the whole adapter list, so the empty view shows only when
                // nothing at all is listed after the update.
                if (adapter.getData().isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onFailure(String t) {
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();

                SmartRefreshLayout refreshView = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
                requireNonNull((Object) refreshView);
                // Any failure disables load-more until a page 1 success turns it back on.
                refreshView.setEnableLoadMore(false);

                // This reads the page field at the time of failure; on page 1 with no items listed
                // the empty view is shown, otherwise the items already listed stay visible.
                if (page == 1) {
                    MyLikeShortAdapter likeAdapter = adapter;
                    requireNonNull((Object) likeAdapter);
                    boolean isEmpty = likeAdapter.getData().isEmpty();
                    if (isEmpty) {
                        loadService.showCallback(EmptyCallback.class);
                    }
                }

            }

        });
    }

    // Looks up views of the current layout by id and caches them until the view is destroyed.
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap views = this.cachedViews;
        // Keys are boxed view ids. On a miss the view is searched under getView, and a null result
        // is not stored, so a later call tries again once the view exists.
        View view = (View) views.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view == null) {
                return null;
            }
            views.put(id, view);
        }
        return view;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh starts again at page 1, then posts a RefreshEvent to other subscribers.
        page = 1;
        isReload = false;
        loadVideos();
        EventBus eventBus = EventBus.getDefault();
        RefreshEvent event = new RefreshEvent();
        eventBus.post(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_refresh_list, container, false);

        // A LoadSir retry calls onReload. The returned load layout wraps the inflated view, so
        // getView yields the wrapper and the cached lookups search inside it.
        LoadService service = LoadSir.getDefault().register(view, this);
        loadService = service;

        return service != null ? service.getLoadLayout() : null;
    }

    @Override
    public void onReload(View v) {
        // A retry repeats the current page and tells ResponseObserver that it is a reload.
        isReload = true;
        loadVideos();
    }

    @Override
    public void initView() {
        int viewId = R.id.mRefresh;
        SmartRefreshLayout refreshView = (SmartRefreshLayout) _$_findCachedViewById(viewId);
        requireNonNull(refreshView);

        refreshView.setEnableRefresh(true);
        refreshView = (SmartRefreshLayout) _$_findCachedViewById(viewId);
        requireNonNull(refreshView);

        refreshView.setEnableLoadMore(true);
        ((SmartRefreshLayout) _$_findCachedViewById(viewId)).setOnRefreshLoadMoreListener(this);
        refreshView = (SmartRefreshLayout) _$_findCachedViewById(viewId);
        requireNonNull(refreshView);

        // The footer follows the content once no more data has been signalled.
        refreshView.setEnableFooterFollowWhenNoMoreData(true);

        viewId = R.id.recyclerView;

        ((RecyclerView) _$_findCachedViewById(viewId)).setNestedScrollingEnabled(false);

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        ((RecyclerView) _$_findCachedViewById(viewId)).setLayoutManager(layoutManager);

        ((RecyclerView) _$_findCachedViewById(viewId)).setHasFixedSize(true);
        this.adapter = new MyLikeShortAdapter();

        RecyclerView listView = (RecyclerView) _$_findCachedViewById(viewId);

        this.adapter.bindToRecyclerView(listView);

        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(viewId);
        requireNonNull(recyclerView);

        // Four off-screen item views are kept before they are recycled.
        recyclerView.setItemViewCacheSize(4);
        MyLikeShortAdapter likeAdapter = this.adapter;
        if (likeAdapter != null) {
            likeAdapter.setOnItemClickListener(new ActionDispatcher(3, this));
        }


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the following page; isReload is cleared in case a retry set it.
        ++page;
        isReload = false;
        loadVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps lookups from returning views of the destroyed layout once the
        // view is created again.
        cachedViews.clear();
    }
}
