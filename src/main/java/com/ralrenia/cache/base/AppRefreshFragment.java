package com.ralrenia.cache.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.ui.ai.main.face.AIFaceItemFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.LinkedHashMap;

import unnamed.n41;
import unnamed.xr1;
import unnamed.y12;

public abstract class AppRefreshFragment extends BaseVideoFragment implements xr1 {
    public SmartRefreshLayout smartRefresh;
    public RecyclerView recyclerView;

    public int pageIndex = 1;
    public final LinkedHashMap<Integer, View> refreshViewCache = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        this.refreshViewCache.clear();
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        n41.l("recyclerView");
        throw null;
    }

    public final SmartRefreshLayout getSmartRefresh() {
        SmartRefreshLayout smartRefreshLayout = this.smartRefresh;
        if (smartRefreshLayout != null) {
            return smartRefreshLayout;
        }
        n41.l("smartRefresh");
        throw null;
    }

    @Override
    public final void initViews() {
        View smartRefresh = findViewById(R.id.refresh_layout);
        n41.f(smartRefresh, "<set-?>");
        this.smartRefresh = (SmartRefreshLayout) smartRefresh;
        View recyclerView = findViewById(R.id.recycler_view);
        n41.f(recyclerView, "<set-?>");
        this.recyclerView = (RecyclerView) recyclerView;
        getSmartRefresh().E(this);
        setupAdapter();
    }

    public final boolean isFirstPage() {
        return this.pageIndex == 1;
    }

    public boolean hasFirstLoadFlow() {
        return this instanceof AIFaceItemFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onLoadMore(y12 refreshLayout) {
        n41.f(refreshLayout, "refreshLayout");
        this.pageIndex++;
        if (hasFirstLoadFlow()) {
            onFirstLoad();
        } else {
            loadData();
        }
    }

    @Override
    public final void onRefresh(y12 refreshLayout) {
        n41.f(refreshLayout, "refreshLayout");
        this.pageIndex = 1;
        if (hasFirstLoadFlow()) {
            onFirstLoad();
        } else {
            loadData();
        }
    }

    @Override
    public final void onReload(View view) {
        showLoading();
        if (hasFirstLoadFlow()) {
            onFirstLoad();
        } else {
            loadData();
        }
    }

    public abstract void setupAdapter();
}
