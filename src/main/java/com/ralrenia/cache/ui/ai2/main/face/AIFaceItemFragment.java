/*
 * Shows a paged two-column staggered grid of face items for one category, with a row of three sort
 * tabs above it. onAfterCreate reads type, categoryId and categoryName from the arguments and adds
 * the tab titles. setupAdapter then builds the grid adapter and tab bar from those values.
 * onFirstLoad fetches a page for the current category, type, sortMode and pageIndex and feeds it
 * to the adapter: the first page replaces the adapter's items and later pages append to them.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppRefreshFragment;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AIGiftListAdapter;
import unnamed.FaceItemAdapter;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.MultiListener;

public final class AIFaceItemFragment extends AppRefreshFragment {
    public static final int FLAGS = 0;

    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();
    public FaceItemAdapter adapter;
    /**
     * categoryId and categoryName stay empty when there are no arguments or the keys are missing;
     * both go into the list request and the adapter.
     */
    public String categoryId = "";
    public String categoryName = "";
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public XTabLayout tabLayout;
    public int type = 2;
    /**
     * sortMode starts at 2 and is passed to the list request next to type.
     */
    public int sortMode = 2;

    @Override
    public final int getLayoutId() {
        return R.layout.ai2_main_face_item_fragment;
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final boolean hasFirstLoadFlow() {
        return true;
    }

    @Override
    public final void onFirstLoad() {
        ListUtils.loadList(this, this.categoryId, this.type, this.sortMode, pageIndex, new BeanCallback() {
            @Override
            public final void onAfter() {
                // closeHeaderOrFooter ends whichever pull-to-refresh or load-more animation
                // started this load.
                AIFaceItemFragment.this.getSmartRefresh().closeHeaderOrFooter();
            }

            @Override
            public final void onError(int i, String str, HttpClient httpClient) {
                Intrinsics.checkNotNullParameter(str, "message");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                super.onError(i, str, httpClient);
                // Only a first-page failure replaces the screen with the error state; a failed
                // later page keeps the items already shown.
                if (AIFaceItemFragment.this.isFirstPage()) {
                    AIFaceItemFragment.this.showErrorState();
                }
            }

            @Override
            public final void onSucceed(Object data, HttpClient httpClient) {
                List list = (List) data;
                Intrinsics.checkNotNullParameter(list, "data");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                // Content state is set before the first-page check, so an empty first page ends in
                // the empty state.
                AIFaceItemFragment.this.showContentState();
                if (AIFaceItemFragment.this.isFirstPage()) {
                    // Clearing before adding makes a refresh replace the list instead of appending
                    // to it. A null adapter throws UninitializedPropertyAccessException, so
                    // setupAdapter must have run before any response arrives.
                    AIGiftListAdapter listAdapter = AIFaceItemFragment.this.adapter;
                    if (listAdapter != null) {
                        listAdapter.clear();
                        if (list.isEmpty()) {
                            AIFaceItemFragment.this.showEmptyState();
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                AIGiftListAdapter listAdapter2 = AIFaceItemFragment.this.adapter;
                if (listAdapter2 != null) {
                    listAdapter2.addItems(list);
                    // No-more-data is set only when a page comes back empty: for example, a page
                    // of 7 items still allows another load-more, and only the following empty page
                    // stops it.
                    AIFaceItemFragment.this.getSmartRefresh().setNoMoreData(list.isEmpty());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }, 20);
    }

    @Override
    public final void onAfterCreate() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // The current field values serve as defaults, so missing keys keep type 2 and the
            // empty category strings.
            this.type = arguments.getInt("type", this.type);
            String string = arguments.getString("categoryId", this.categoryId);
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"categoryId\", categoryId)");
            this.categoryId = string;
            String string2 = arguments.getString("categoryName", this.categoryName);
            Intrinsics.checkNotNullExpressionValue(string2, "it.getString(\"categoryName\", categoryName)");
            this.categoryName = string2;
        }
        // Three sort tab titles in display order: latest, hottest, all.
        this.tabTitles.add("最新");
        this.tabTitles.add("最热");
        this.tabTitles.add("全部");
    }

    @Override
    public final void setupAdapter() {
        // Two vertical columns, with items of differing heights packed into the shorter column.
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The adapter is built from type and categoryName, so onAfterCreate must already have
        // filled them; otherwise it gets 2 and empty text.
        this.adapter = new FaceItemAdapter(requireActivity, this.type, this.categoryName);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(this.adapter);
        this.tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        // TabAdapter receives the tabTitles list itself, so whatever it holds at this point
        // decides the tabs.
        TabAdapter tabAdapter = new TabAdapter(requireActivity(), this.tabTitles);
        XTabLayout xTabLayout = this.tabLayout;
        // If the layout lacks tab_layout, findViewById returns null and this throws
        // UninitializedPropertyAccessException.
        if (xTabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        xTabLayout.setAdapter(tabAdapter);
        XTabLayout xTabLayout2 = this.tabLayout;
        if (xTabLayout2 != null) {
            xTabLayout2.setOnItemClickListener(new MultiListener(15, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
    }

    @Override
    public final View getLoadTarget() {
        return findViewById(R.id.fl_ai_face_item);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops any cached view references once the view
        // hierarchy is gone.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }
}
