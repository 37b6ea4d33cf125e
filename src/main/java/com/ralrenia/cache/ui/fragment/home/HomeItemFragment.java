/*
 * Shows one home category's modules in a list. onCreateView inflates layout_refresh_list and wraps
 * it in a LoadSir load service whose layout becomes the fragment's view, with reload taps routed
 * to onReload. initView binds the RecyclerView, turns off both refresh gestures, reads the
 * category arguments and creates HomeModuleAdapter. onFirstLoad reads the arguments again and
 * calls loadData, which requests items for the category id and passes the result, with the
 * forceRefresh flag, to HomeItemCallback.
 */
package com.ralrenia.cache.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.home.HomeItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.HomeItemCallback;
import unnamed.HomeModuleAdapter;
import unnamed.RefreshEvent;
import kotlin.Pair;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.MapsKt;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;

public final class HomeItemFragment extends LazyFragment implements OnRefreshListener, Callback.OnReloadListener {
    public HomeModuleAdapter adapter;
    public int categoryId;
    public String categoryName = "";
    /**
     * Set true by onReload and false after onRefresh starts a load; loadData reads it when it
     * subscribes.
     */
    public boolean forceRefresh;
    /**
     * Set from the LoadSir registration in onCreateView.
     */
    public LoadService<?> loadService;
    public SmartRefreshLayout refreshLayout;
    public View rootView;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public final void loadData() {
        Integer valueOf = Integer.valueOf(this.categoryId);
        // Request parameters are a single entry, for example categoryId 7 gives {id=7}.
        Map params = MapsKt.mapOf(new Pair<>("id", valueOf));
        Observable<BaseEntity<ListEntity<HomeItemEntity>>> request = ApiClient.getApi().getHomeItems(params);
        // Dereferences request so a null observable fails here with a NullPointerException.
        request.getClass();
        // Runs on the io scheduler, calls back on the main thread and is tied to the fragment's
        // lifecycle.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new HomeItemCallback(this, getActivity(), this.forceRefresh));
    }

    @Override
    public final void initView() {
        // Throws if onCreateView has not set rootView yet.
        Intrinsics.checkNotNull(this.rootView);
        View findViewById = this.rootView.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mViewRoot!!.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        Intrinsics.checkNotNull(this.rootView);
        this.refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.mRefresh);
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        if (smartRefreshLayout != null) {
            // Pull and load-more are both off, yet this fragment is still registered as the
            // refresh listener.
            smartRefreshLayout.setEnableRefresh(false);
        }
        SmartRefreshLayout smartRefreshLayout2 = this.refreshLayout;
        if (smartRefreshLayout2 != null) {
            smartRefreshLayout2.setEnableLoadMore(false);
        }
        SmartRefreshLayout smartRefreshLayout3 = this.refreshLayout;
        if (smartRefreshLayout3 != null) {
            smartRefreshLayout3.setOnRefreshListener(this);
        }
        recyclerView.setNestedScrollingEnabled(false);
        // 1 is vertical orientation, and false means the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity, 1, false));
        recyclerView.setHasFixedSize(true);
        // Keeps up to 15 off-screen item views before handing them to the shared pool.
        recyclerView.setItemViewCacheSize(15);
        // With a null default, the check below throws when the fragment was created without a
        // categoryName argument.
        String string = requireArguments().getString("categoryName", null);
        Intrinsics.checkNotNullExpressionValue(string, "requireArguments().getString(\"categoryName\", null)");
        this.categoryName = string;
        // Bundle.getInt gives 0 when the argument is absent.
        this.categoryId = requireArguments().getInt("categoryId");
        // Made here, before onFirstLoad, with the categoryId read from the arguments above.
        HomeModuleAdapter homeModuleAdapter = new HomeModuleAdapter(this, String.valueOf(this.categoryId), this.categoryName, false);
        this.adapter = homeModuleAdapter;
        recyclerView.setAdapter(homeModuleAdapter);
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        // Overwrites the values read in initView; categoryName here defaults to an empty string
        // instead of throwing.
        this.categoryId = requireArguments().getInt("categoryId");
        String string = requireArguments().getString("categoryName", "");
        Intrinsics.checkNotNullExpressionValue(string, "requireArguments().getString(\"categoryName\", \"\")");
        this.categoryName = string;
        loadData();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.rootView = layoutInflater.inflate(R.layout.layout_refresh_list, viewGroup, false);
        // This fragment is the reload listener; the returned load layout wraps rootView and is
        // what the fragment shows.
        LoadService register = LoadSir.getDefault().register(this.rootView, this);
        this.loadService = register;
        return register != null ? register.getLoadLayout() : null;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "refreshLayout");
        // loadData runs before the flag is cleared, so this request still carries the previous
        // forceRefresh value; RefreshEvent then goes to any EventBus subscribers.
        loadData();
        this.forceRefresh = false;
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override // com.kingja.loadsir.callback.Callback.OnReloadListener
    public final void onReload(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Set before loadData so HomeItemCallback is built with true.
        this.forceRefresh = true;
        loadData();
    }
}
