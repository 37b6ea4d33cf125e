/*
 * Base for paged list pages that binds a SmartRefreshLayout and a RecyclerView and lets the
 * subclass set up the adapter. pageIndex is 1-based: pull-to-refresh resets it to 1 and load-more
 * increments it. Then the page is fetched with onFirstLoad or loadData, depending on
 * hasFirstLoadFlow. Video pause and release come from BaseVideoFragment.
 */
package com.ralrenia.cache.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.ui.ai.main.face.AIFaceItemFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class AppRefreshFragment extends BaseVideoFragment implements OnRefreshLoadMoreListener {
    public SmartRefreshLayout smartRefresh;
    public RecyclerView recyclerView;

    /**
     * Example: after a refresh it is 1; two load-mores make it 3 before the second fetch runs.
     */
    public int pageIndex = 1;
    /**
     * Only this map is cleared by the override below, not the maps of the parent classes.
     */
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
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public final SmartRefreshLayout getSmartRefresh() {
        SmartRefreshLayout smartRefreshLayout = this.smartRefresh;
        if (smartRefreshLayout != null) {
            return smartRefreshLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("smartRefresh");
        throw null;
    }

    /**
     * Runs from AppFragment.onViewCreated before initToolbar and initData. The layout must contain
     * refresh_layout and recycler_view; a missing view throws NullPointerException and a wrong
     * type throws ClassCastException. setupAdapter runs only after both views are bound.
     */
    @Override
    public final void initViews() {
        View smartRefresh = findViewById(R.id.refresh_layout);
        Intrinsics.checkNotNullParameter(smartRefresh, "<set-?>");
        this.smartRefresh = (SmartRefreshLayout) smartRefresh;
        View recyclerView = findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = (RecyclerView) recyclerView;
        getSmartRefresh().setOnRefreshLoadMoreListener(this);
        setupAdapter();
    }

    /**
     * True after a refresh and before any load-more.
     */
    public final boolean isFirstPage() {
        return this.pageIndex == 1;
    }

    /**
     * True only for AIFaceItemFragment, whose pages reload through onFirstLoad instead of
     * loadData.
     */
    public boolean hasFirstLoadFlow() {
        return this instanceof AIFaceItemFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        this.pageIndex++;
        if (hasFirstLoadFlow()) {
            onFirstLoad();
        } else {
            loadData();
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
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

    /**
     * Called once per view creation, after recyclerView is bound.
     */
    public abstract void setupAdapter();
}
