/*
 * Module list page for one category. onAfterCreate reads categoryId from the arguments, initData
 * builds a vertical list backed by a HomeModuleAdapter, and onFirstLoad fetches the page modules
 * and replaces the adapter's items. onReload shows the loading view and repeats the same fetch. A
 * failed fetch switches to the error state.
 */
package com.ralrenia.cache.ui.ai2.main.activity;

import android.os.BaseBundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.ui.ai2.AIAppFragment;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;
import kotlin.collections.CollectionsKt;
import com.ralrenia.cache.bean.home.HomeItemEntity;
import unnamed.HomeItem;
import unnamed.HomeModuleAdapter;
import unnamed.HttpClient;
import unnamed.ParamMap;

public final class AIHomeFragment extends AIAppFragment {
    public String categoryId = "";
    /**
     * Always empty. It is only passed to the adapter, while the request below sends categoryId as
     * its pageId parameter.
     */
    public final String pageId = "";
    public RecyclerView recyclerView;
    public HomeModuleAdapter adapter;

    @Override
    public final void onAfterCreate() {
        BaseBundle arguments = getArguments();
        categoryId = arguments != null ? arguments.getString("categoryId") : "";
        if (categoryId == null) categoryId = "";
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final void initData() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // adapter is created here and dereferenced in the onFirstLoad callback, so initData has to
        // run before any fetch completes.
        adapter = new HomeModuleAdapter(this, categoryId, pageId, true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onReload(View view) {
        showLoading();
        onFirstLoad();
    }

    @Override
    public final void onFirstLoad() {
        BeanCallback<List<HomeItemEntity>> beanCallback = new BeanCallback<List<HomeItemEntity>>(false, 1, null) {
            @Override
            public final void onSucceed(@NonNull List<HomeItemEntity> response, HttpClient httpClient) {
                showContentState();
                // The entities are copied into a new mutable list that replaces all previous
                // items, and then the whole list is redrawn.
                adapter.setItems(CollectionsKt.toMutableList((Collection<? extends HomeItem>) response));
                adapter.notifyDataSetChanged();
            }

            @Override
            public final void onError(int errorCode, String errorMessage, HttpClient httpClient) {
                showErrorState();
            }
        };

        // Example: with categoryId "7", the request sends pageId=7.
        String pageId = categoryId;
        Map<String, Object> parameters = new ParamMap<>();
        parameters.put("pageId", pageId);
        ApiRequest.INSTANCE.get(AppAIClient.INSTANCE,
                this, "/ai/openapi/app_page/v1/page_info", parameters, beanCallback);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_recycler_view;
    }
}
