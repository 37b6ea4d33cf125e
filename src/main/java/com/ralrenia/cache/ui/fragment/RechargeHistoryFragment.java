/*
 * Shows one page after another of the user's recharge history for the list type given to the
 * constructor. The type is saved in the fragment's arguments and read back in onCreateView, so a
 * fragment the system recreates still has it. onCreateView wraps the layout in a LoadSir load
 * layout. initView, called from onViewCreated, then connects the list and the load-more listener.
 * loadData asks the API for page pageNum of the type, 20 rows at a time, and passes the response
 * to RechargeHistoryCallback on the main thread. Load-more raises pageNum before each request;
 * LoadSir's retry reloads the current page.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.vip.RechargeHistoryAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.vip.PayHistoryEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ApiClient;
import io.reactivex.Observable;
import unnamed.CloseClickListener;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.RechargeHistoryCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.Unit;

public final class RechargeHistoryFragment extends LazyFragment implements Callback.OnReloadListener {
    public static final int DEFAULT_VALUE = 0;
    public int pageNum;
    public RechargeHistoryAdapter historyAdapter;
    public int type;
    /**
     * Set to false in the constructor; it picks the layout and the adapter's darkMode.
     */
    public final boolean isAi;

    /** The system recreates the fragment with this; the type comes back from its arguments. */
    public RechargeHistoryFragment() {
        this(0);
    }

    public RechargeHistoryFragment(int type) {
        // Cache of views by id for _$_findCachedViewById; onDestroyView empties it.
        this.viewCache = new LinkedHashMap();
        this.type = type;
        this.isAi = false;
        // Pages are numbered from 1.
        this.pageNum = 1;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }
    public LoadService<?> loadService;
    public View rootView;
    public final LinkedHashMap viewCache;

    @Override
    public final void initView() {
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setEnableRefresh(false);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout smartRefreshLayout) {
                Intrinsics.checkNotNullParameter(smartRefreshLayout, "refreshLayout");
                RechargeHistoryFragment fragment = RechargeHistoryFragment.this;
                // The page number goes up before the request, so pageNum always names the page
                // being fetched.
                fragment.pageNum++;
                RechargeHistoryFragment.this.loadData();
            }

            @Override
            public void onRefresh(RefreshLayout smartRefreshLayout) {
                Intrinsics.checkNotNullParameter(smartRefreshLayout, "refreshLayout");
                // Going back to page 1 lets the next response start the list again.
                RechargeHistoryFragment.this.pageNum = 1;
                RechargeHistoryFragment.this.loadData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // The adapter starts empty; rows arrive through the callback that loadData subscribes.
        RechargeHistoryAdapter newAdapter = new RechargeHistoryAdapter(new ArrayList());
        this.historyAdapter = newAdapter;
        newAdapter.flowType = this.type;
        newAdapter.darkMode = this.isAi;
        // The recycler view is passed only for layout params; attachToRoot is false, so the
        // adapter owns the empty view.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_activity_two_ai, (RecyclerView) _$_findCachedViewById(R.id.recyclerView), false);
        emptyView.setOnClickListener(new CloseClickListener(29, this));
        RechargeHistoryAdapter adapter2 = this.historyAdapter;
        if (adapter2 != null) {
            adapter2.setEmptyView(emptyView);
        }
        RechargeHistoryAdapter adapter3 = historyAdapter;
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter3);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a later view never gets stale references.
        viewCache.clear();
    }

    /**
     * Checks the cache first, then searches getView(). It returns null when there is no view yet
     * or the id is not found, and caches only hits, so a miss is searched again next time.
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
        // Restores the type from the arguments, which both constructors fill.
        this.type = requireArguments().getInt("type");
        this.rootView = inflater.inflate(this.isAi ? R.layout.fragment_recharge_history_ai : R.layout.fragment_recharge_history, parent, false);
        // Passing this as the listener makes LoadSir call onReload when its retry view is tapped.
        // The returned load layout becomes the fragment's view, and _$_findCachedViewById searches
        // inside it.
        LoadService register = LoadSir.getDefault().register(this.rootView, this);
        this.loadService = register;
        return register != null ? register.getLoadLayout() : null;
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        // The first request runs only when LazyFragment reports its first load, not when the view
        // is created.
        this.loadData();
    }

    @Override
    public final void onReload(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.loadData();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.initView();
    }

    public final void loadData() {
        // Page number, list type and a page size of 20, in that order.
        Observable<BaseEntity<PayHistoryEntity>> listPayLog = ApiClient.getService().listPayLog(pageNum, type, 20);
        FragmentActivity activity = this.getActivity();
        listPayLog.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new RechargeHistoryCallback(this, activity));
        Unit unit = Unit.INSTANCE;
    }

}
