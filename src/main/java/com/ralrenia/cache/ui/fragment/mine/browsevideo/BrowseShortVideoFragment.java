/*
 * Shows a paged three-column grid of short videos from ApiManager.getShortVideos, with
 * pull-to-refresh, load-more and a LoadSir wrapper that shows empty and retry states. onCreateView
 * registers the inflated layout with LoadSir and returns its load layout, initView sets up the
 * refresh layout and adapter, and onFirstLoad requests the first page. The fields page and
 * isReload are shared state: onRefresh resets page to 1, onLoadMore increments it, onReload sets
 * isReload, and requestData reads both when it starts a request. A response for page 1 replaces
 * the adapter data and a later page appends to it, and a page shorter than pageSize ends
 * load-more.
 */
package com.ralrenia.cache.ui.fragment.mine.browsevideo;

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
import com.ralrenia.cache.adapter.MyLikeShortAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ApiManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.EmptyCallback;
import unnamed.EventDispatcher;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.RefreshEvent;

public final class BrowseShortVideoFragment extends LazyFragment implements OnRefreshLoadMoreListener,
        Callback.OnReloadListener {
    /**
     * Sent as the page size and compared with each response's size; for example, 15 items keep
     * load-more open and 9 items end it.
     */
    public final int pageSize = 15;
    public MyLikeShortAdapter adapter;
    /**
     * Page numbers are 1-based, and page 1 is the only page whose response replaces the list
     * instead of appending.
     */
    public int page = 1;
    public LoadService<?> loadService;
    /**
     * Handed to ResponseObserver when a request starts; onReload sets it to true and onLoadMore
     * and onRefresh set it to false.
     */
    public boolean isReload;
    /**
     * Maps view ids to View objects; _$_findCachedViewById fills it lazily and onDestroyView
     * clears it.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    static final public int ZERO=0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,ViewGroup viewGroup,Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater,"inflater");
        View demoView = layoutInflater
                .inflate(R.layout.fragment_browse_history_short,viewGroup,false);
        // LoadSir wraps demoView in its load layout and reports retry taps to this fragment's
        // onReload.
        LoadService<?> loadService = LoadSir.getDefault().register(demoView,this);
        this.loadService = loadService;
        // The wrapper is returned instead of demoView, so it becomes the fragment's root view and
        // getView() searches through it to reach the content.
        return this.loadService == null ? null : this.loadService.getLoadLayout();
    }


    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        this.requestData();
    }

    @Override
    public final void initView() {
        ((SmartRefreshLayout)this._$_findCachedViewById(R.id.mRefresh)).setEnableRefresh(true);
        ((SmartRefreshLayout)this._$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(true);
        ((SmartRefreshLayout)this._$_findCachedViewById(R.id.mRefresh)).setOnRefreshLoadMoreListener(this);
        ((SmartRefreshLayout)this._$_findCachedViewById(R.id.mRefresh)).setEnableFooterFollowWhenNoMoreData(true);
        RecyclerView rv = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        rv.setNestedScrollingEnabled(false);
        // A span count of 3 gives three videos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(),3);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        this.adapter =new MyLikeShortAdapter();
        // The adapter is attached with bindToRecyclerView, and no separate setAdapter call is made
        // here.
        this.adapter.bindToRecyclerView((RecyclerView)this._$_findCachedViewById(R.id.recyclerView));
        rv.setItemViewCacheSize(4);
        MyLikeShortAdapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            // Item taps are routed through EventDispatcher, built with the value 5 and this
            // fragment.
            recyclerAdapter.setOnItemClickListener(new EventDispatcher(5,this));
        }
    }

    /**
     * Looks an id up in viewCache first; on a miss it calls findViewById on the fragment's view
     * and stores the result only when it is non-null. If there is no view or the id is not found,
     * it returns null and stores nothing, so a later call tries the lookup again.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view;
        if ((view = (View)linkedHashMap.get(i)) == null) {
            Object obj = this.getView();
            if (obj != null) {
                obj = ((View)obj).findViewById(i);
                if (obj != null) {
                    linkedHashMap.put(i,obj);
                }
            }else {
                obj=null;
            }
            view = (View)obj;
        }
        return view;
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without clearing, a recreated view would get Views from the destroyed hierarchy back out
        // of the cache.
        viewCache.clear();
    }

    public final void requestData() {
        // The call runs on the IO scheduler and its results arrive on the main thread.
        // bindToLifecycle ties the subscription to this fragment's lifecycle, and ResponseObserver
        // receives isReload as it stands when the request starts.
        ApiManager.getInstance().getShortVideos(this.page,this.pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle())
                .subscribe(new ResponseObserver(this.getActivity(),this.isReload) {
                    @Override
                    public final void onError(String string) {
                        // Both refresh and load-more indicators are stopped, whichever of them
                        // started this request.
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)BrowseShortVideoFragment.this._$_findCachedViewById(R.id.mRefresh);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        SmartRefreshLayout refreshLayout1 = (SmartRefreshLayout)BrowseShortVideoFragment.this._$_findCachedViewById(R.id.mRefresh);
                        if (refreshLayout1 != null) {
                            refreshLayout1.finishLoadMore();
                        }
                        SmartRefreshLayout refreshLayout2 = (SmartRefreshLayout)BrowseShortVideoFragment.this._$_findCachedViewById(R.id.mRefresh);
                        if (refreshLayout2 != null) {
                            // Load-more stays off after an error until a successful page-1
                            // response turns it on again.
                            refreshLayout2.setEnableLoadMore(false);
                        }
                        // The empty state is shown only when page 1 fails and the adapter holds no
                        // items; a failed later page leaves the loaded items on screen.
                        if (BrowseShortVideoFragment.this.page == 1) {
                            boolean isEmpty=false;
                            MyLikeShortAdapter rvAdapter = BrowseShortVideoFragment.this.adapter;
                            if (rvAdapter != null) {
                                List data = rvAdapter.getData();
                                if (data != null) {
                                    isEmpty=data.isEmpty();
                                }
                            }
                            if (isEmpty && BrowseShortVideoFragment.this.loadService != null) {
                                BrowseShortVideoFragment.this.loadService.showCallback(EmptyCallback.class);
                            }
                        }
                    }

                    @Override
                    public final void onSuccess(Object result) {
                        // The result is cast unchecked to a list of ShortVideoBean, with a null
                        // check on it right after.
                        List<ShortVideoBean> shortVideoBeanList = (List<ShortVideoBean>) result;
                        Intrinsics.checkNotNullParameter(shortVideoBeanList,"t");
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)BrowseShortVideoFragment.this._$_findCachedViewById(R.id.mRefresh);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        SmartRefreshLayout refreshLayout1 = (SmartRefreshLayout)BrowseShortVideoFragment.this._$_findCachedViewById(R.id.mRefresh);
                        if (refreshLayout1 != null) {
                            refreshLayout1.finishLoadMore();
                        }
                        if (BrowseShortVideoFragment.this.loadService != null) {
                            // The content is shown first, and the empty check at the end can
                            // switch back to the empty callback.
                            BrowseShortVideoFragment.this.loadService.showSuccess();
                        }
                        // Page 1 turns load-more back on and replaces the whole list, which also
                        // discards results from earlier pages after a refresh.
                        if (BrowseShortVideoFragment.this.page == 1) {
                            SmartRefreshLayout refreshLayout2 = (SmartRefreshLayout)BrowseShortVideoFragment.this._$_findCachedViewById(R.id.mRefresh);
                            if (refreshLayout2 != null) {
                                refreshLayout2.setEnableLoadMore(true);
                            }
                            MyLikeShortAdapter mAdapter = BrowseShortVideoFragment.this.adapter;

                            if (mAdapter != null) {
                                mAdapter.setNewData(shortVideoBeanList);
                            }

                        }else {
                            // Later pages are appended after the items already loaded.
                            MyLikeShortAdapter adapter5 = BrowseShortVideoFragment.this.adapter;
                            if (adapter5 != null) {
                                adapter5.addData(shortVideoBeanList);
                            }
                            MyLikeShortAdapter adapter6 = BrowseShortVideoFragment.this.adapter;
                            if (adapter6 != null) {
                                adapter6.notifyDataSetChanged();
                            }
                        }
                        // fewer items than a full page means there is nothing more to load
                        if (shortVideoBeanList.size() < BrowseShortVideoFragment.this.pageSize) {
                            SmartRefreshLayout refreshLayout3 = (SmartRefreshLayout)BrowseShortVideoFragment.this._$_findCachedViewById(R.id.mRefresh);
                            if (refreshLayout3 != null) {
                                refreshLayout3.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // After the update, an adapter that is still empty shows the empty
                        // callback; for example, page 1 returning 0 items shows it, and 0 is also
                        // below pageSize, so load-more ends too.
                        boolean isEmpty=false;
                        MyLikeShortAdapter likeAdapter = BrowseShortVideoFragment.this.adapter;
                        if (likeAdapter != null) {
                            List data = likeAdapter.getData();
                            if (data != null) {
                                isEmpty=data.isEmpty();
                            }
                        }
                        if (isEmpty && BrowseShortVideoFragment.this.loadService != null) {
                            BrowseShortVideoFragment.this.loadService.showCallback(EmptyCallback.class);
                        }
                    }
                });
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout,"refreshLayout");
        // The page is advanced before the request, so requestData asks for the next page.
        this.page++;
        this.isReload = false;
        this.requestData();
    }
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout,"refreshLayout");
        // Resetting to 1 makes the response replace the list instead of appending to it.
        this.page = 1;
        this.requestData();
        this.isReload = false;
        // Subscribers on the default EventBus are told that a refresh happened.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public final void onReload(View view) {
        Intrinsics.checkNotNullParameter(view,"v");
        // isReload is set before requestData so the new ResponseObserver receives true, and page
        // is left unchanged, so the same page is requested again.
        this.isReload = true;
        this.requestData();
    }
}
