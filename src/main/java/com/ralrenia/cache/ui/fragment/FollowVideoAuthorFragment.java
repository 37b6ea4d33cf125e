/*
 * Lists the authors the user follows in a single-column list with pull-to-refresh. initView builds
 * the adapter and attaches the item, child-click and refresh listeners. onFirstLoad calls
 * loadFollowList, which fetches the whole list in one request without paging and replaces the
 * adapter data on success. An empty result also shows an empty-state view and turns off load-more.
 * Every path that ends the request, success or failure, stops the refresh spinner.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.FollowUpAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.dc.AttentionData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ApiManager;
import io.reactivex.Observable;
import unnamed.RefreshLoadListener;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.MultiListener;
import unnamed.RefreshHandler;

public final class FollowVideoAuthorFragment extends LazyFragment {

    /**
     * Caches views by id for _$_findCachedViewById and is cleared in onDestroyView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public FollowUpAdapter adapter;

    @Override
    public final void initView() {
        // The adapter must exist before setAdapter and before the listeners below attach to it.
        adapter = new FollowUpAdapter();
        int i = R.id.recyclerView;
        ((RecyclerView) _$_findCachedViewById(i)).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) _$_findCachedViewById(i)).setAdapter(adapter);
        int i2 = R.id.mRefresh;
        ((SmartRefreshLayout) _$_findCachedViewById(i2)).setEnableRefresh(true);
        FollowUpAdapter followUpAdapter = adapter;
        if (followUpAdapter != null) {
            followUpAdapter.setOnItemChildClickListener(new MultiListener(1, this));
        }
        FollowUpAdapter followUpAdapter2 = adapter;
        if (followUpAdapter2 != null) {
            followUpAdapter2.setOnItemClickListener(new RefreshLoadListener(1, this));
        }
        ((SmartRefreshLayout) _$_findCachedViewById(i2)).setOnRefreshListener(new RefreshHandler(this, 0));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        loadFollowList();
    }

    public final void loadFollowList() {
        // Requests the whole followed-author list in one call, without page parameters.
        Observable<BaseEntity<List<AttentionData>>> call = ApiManager.getService().getAttentionList();
        ResponseObserver<List<AttentionData>> observer = new ResponseObserver<List<AttentionData>>(getActivity(), false) {

            @Override
            public final void onSuccess(List<AttentionData> list) {
                Intrinsics.checkNotNullParameter(list, "list");
                SmartRefreshLayout mRefresh = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
                // The refresh is finished on success and on failure alike, so the spinner always
                // stops.
                mRefresh.finishRefresh();
                // On an empty result an empty-state view is set and load-more is marked done.
                // setNewData below still runs with the empty list, so any older rows are cleared.
                if (list.isEmpty()) {
                    FollowUpAdapter followUpAdapter2 = adapter;
                    if (followUpAdapter2 != null) {
                        followUpAdapter2.setEmptyView(R.layout.empty_activity_two, (RecyclerView) _$_findCachedViewById(R.id.recyclerView));
                    }
                    SmartRefreshLayout mRefresh2 = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
                    mRefresh2.finishLoadMoreWithNoMoreData();
                }
                FollowUpAdapter followUpAdapter3 = adapter;
                if (followUpAdapter3 != null) {
                    followUpAdapter3.setNewData(list);
                }
            }

            @Override
            public final void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                SmartRefreshLayout mRefresh = (SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh);
                mRefresh.finishRefresh();
            }
        };
        // Loads on the io scheduler, delivers on the main thread and is bound to the fragment
        // lifecycle.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(observer);
    }

    /**
     * Looks the view up once and caches it, but not when it is null. It returns null before the
     * view exists, and the casts above would then throw.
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
        // Returns the plain layout with no load-state wrapper, so getView() is this layout.
        return layoutInflater.inflate(R.layout.layout_refresh_list, viewGroup, false);
    }

}
