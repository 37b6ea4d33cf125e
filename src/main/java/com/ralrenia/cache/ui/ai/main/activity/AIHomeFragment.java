/*
 * Category home page built from modules in a RecyclerView. onAfterCreate copies categoryId from
 * the arguments, initData attaches a vertical LinearLayoutManager and a HomeModuleAdapter made
 * with that id, and onFirstLoad sends the id as pageId to page_info, filling the adapter on
 * success and showing the error state on failure. onReload shows the loading view and repeats the
 * same request, so a failed load can be retried without rebuilding the adapter.
 */
package com.ralrenia.cache.ui.ai.main.activity;

import android.os.BaseBundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.ui.ai.AIAppFragment;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.HomeModuleAdapter;
import unnamed.HttpClient;
import androidx.collection.ArrayMap;
import kotlin.jvm.internal.Intrinsics;
import unnamed.HomeItem;
import com.ralrenia.cache.bean.home.HomeItemEntity;
import kotlin.collections.CollectionsKt;

public final class AIHomeFragment extends AIAppFragment {
    public static final int STABLE;
    public final LinkedHashMap childViewCache = new LinkedHashMap();
    /**
     * Starts empty so the adapter and the request always get a non-null id.
     */
    public String categoryId = "";
    /**
     * pageTag is final and empty, so every adapter is built with an empty tag.
     */
    public final String pageTag = "";
    public HomeModuleAdapter adapter;
    public RecyclerView recyclerView;

    static {
        STABLE = 0;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.childViewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final void initData() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            // The adapter receives the categoryId read at this point, so onAfterCreate must
            // already have set it.
            HomeModuleAdapter homeModuleAdapter = new HomeModuleAdapter(this, this.categoryId, this.pageTag, true);
            this.adapter = homeModuleAdapter;
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(homeModuleAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public final void onFirstLoad() {
        // The category id is what page_info receives as pageId; e.g. categoryId "" sends pageId
        // "".
        String pageId = this.categoryId;
        BeanCallback<List<HomeItemEntity>> callback = new BeanCallback<List<HomeItemEntity>>(false, 1, null) {
            @Override
            public final void onError(int code, String str, HttpClient httpClient) {
                Intrinsics.checkNotNullParameter(str, "message");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                AIHomeFragment.this.showErrorState();
            }

            @Override
            public final void onSucceed(List<HomeItemEntity> list, HttpClient httpClient) {
                Intrinsics.checkNotNullParameter(list, "data");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                AIHomeFragment aIHomeFragment = AIHomeFragment.this;
                aIHomeFragment.showContentState();
                HomeModuleAdapter homeModuleAdapter = aIHomeFragment.adapter;
                // The adapter must already exist, which means initData must run before a response
                // arrives; otherwise Intrinsics.checkNotNull fails.
                Intrinsics.checkNotNull(homeModuleAdapter);
                // toMutableList copies the response into a new list, so the adapter's items do not
                // share the response list; the list is passed as a collection of HomeItem.
                homeModuleAdapter.setItems(CollectionsKt.toMutableList((Collection<? extends HomeItem>) list));
                // Items are replaced wholesale, so the whole list is redrawn.
                homeModuleAdapter.notifyDataSetChanged();
            }
        };
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageId", pageId);
        AppAIClient appClient = AppAIClient.INSTANCE;
        appClient.getClass();
        ApiRequest.DefaultImpls.requestWithParams(appClient, this, "/ai/openapi/app_page/v1/page_info", params, callback);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already reaches this override through AIAppFragment, so this second
        // call finds the map empty.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onReload(View view) {
        // The clicked view is not used; the loading view is shown before the same request is sent
        // again.
        showLoading();
        onFirstLoad();
    }

    @Override
    public final void onAfterCreate() {
        BaseBundle arguments = getArguments();
        String string;
        if (arguments != null) {
            string = arguments.getString("categoryId");
        } else {
            string = null;
        }
        // Arguments carrying categoryId give that id; with no Bundle or no key, "" is used.
        categoryId = string == null ? "" : string;
    }
}
