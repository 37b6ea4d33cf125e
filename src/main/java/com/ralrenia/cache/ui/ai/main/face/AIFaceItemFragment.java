/*
 * Shows one category's templates as a paged two-column staggered grid with a row of sort tabs.
 * Arguments set the type, category id and name. onFirstLoad fetches a page of 20 for the current
 * sortType and page index, replacing the list on the first page and appending to it after that. A
 * sort-tab tap changes sortType, resets the no-more-data flag and starts a refresh.
 */
package com.ralrenia.cache.ui.ai.main.face;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppRefreshFragment;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;
import java.util.List;

import unnamed.FaceItemAdapter;
import unnamed.HttpClient;
import unnamed.ListUtils;

/*
 * AI面孔作品数据列表分页页面
 */
public final class AIFaceItemFragment extends AppRefreshFragment {

    /** 默认索引 */
    public static final int DEFAULT_INDEX = 0;
    /** AI面孔适配器对象 */
    public FaceItemAdapter listAdapter;

    public XTabLayout tabLayout;

    /** 排序标签列表 */
    public final ArrayList<String> sortTitles = new ArrayList<>();

    /**
     * Sort code sent with each request; it starts at 2, the value the first sort tab maps to.
     */
    public int sortType = 2;

    public int type = 2;
    public String categoryId = "";
    public String categoryName = "";


    @Override
    public int getLayoutId() {
        return R.layout.ai_main_face_item_fragment;
    }

    @Override
    public void onAfterCreate() {
        /*
         * 数据传递
         */
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each value keeps its field default when that argument is missing.
            type = bundle.getInt("type", type);
            categoryId = bundle.getString("categoryId", categoryId);
            categoryName = bundle.getString("categoryName", categoryName);

        }

        /*
         * 标签列表
         */
        sortTitles.add("最新");
        sortTitles.add("最热");
        sortTitles.add("全部");
    }

    @Override
    public boolean hasLoadingView() {
        return true;
    }

    @Override
    public View getLoadTarget() {
        return findViewById(R.id.fl_ai_face_item);
    }

    @Override
    public void onFirstLoad() {
        /*
         * 网络数据加载
         */
        ListUtils.loadList(this, categoryId, type, sortType, pageIndex, new BeanCallback<List<AITemplateBean>>() {
            @Override
            public void onSucceed(List<AITemplateBean> result, @NonNull HttpClient client) {
                List data = (List) result;
                // Content state is shown first so that an empty first page can switch it to the
                // empty state just below.
                showContentState();

                if (isFirstPage()) {
                    // Clearing only on the first page makes a refresh replace the list, while
                    // later pages append to it.
                    listAdapter.clear();
                    if (data.isEmpty()) {
                        showEmptyState();
                    }
                }
                listAdapter.addItems(data);
                // An empty page marks the end and stops load-more; any non-empty page keeps it
                // open, even one shorter than 20.
                getSmartRefresh().setNoMoreData(data.isEmpty());
            }

            @Override
            public void onAfter() {
                getSmartRefresh().closeHeaderOrFooter();
            }

            @Override
            public void onError(int status, @NonNull String message, @NonNull HttpClient client) {
                super.onError(status, message, client);
                // A failed later page keeps the items already shown instead of replacing them with
                // the error state.
                if (isFirstPage()) {
                    showErrorState();
                }

            }
        }, 20);
    }

    @Override
    public void setupAdapter() {
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listAdapter = new FaceItemAdapter(requireActivity(), type, categoryName);
        getRecyclerView().setAdapter(listAdapter);

        /*
         * 作品排序切换
         */
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setAdapter(new AIFaceItemTabAdapter(requireActivity(), sortTitles));
        tabLayout.setOnItemClickListener((position, view) -> {
            // Tab 0 maps to sort 2, tab 1 to 3 and any other tab to 1. autoRefresh below then
            // starts a refresh, and onFirstLoad reads the new sortType when it builds the request.
            sortType = (position == 0) ? 2 : (position == 1) ? 3 : 1;
            showLoading();
            // Cleared so that an earlier empty page does not keep load-more turned off for the new
            // sort.
            getSmartRefresh().setNoMoreData(false);
            getSmartRefresh().autoRefresh();
        });
    }


}
