/*
 * Loads the template categories of one type and turns them into tabs over a ViewPager.
 * onAfterCreate reads the position argument and derives type. initData binds the views and uses
 * type to set dflFreeAct's visibility, so its result depends on onAfterCreate having run first.
 * loadData posts type to the list_all endpoint; on success an AICategoryAdapter built from the
 * categories is handed to the tab layout with the pager. An empty list shows the empty state and a
 * failed request the error state.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AICategory;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.ui.widget.DragFrameLayout;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AICategoryAdapter;
import unnamed.ApiRequest;
import unnamed.CloseClickHandler;
import unnamed.DispatchTask;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import unnamed.RefreshClickListener;

public final class AIFaceItemsFragment extends AppFragment {
    public static final int FLAGS = 0;

    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();
    public XTabLayout tabLayout;
    public ViewPager viewPager;
    public DragFrameLayout ivSelf;
    public DragFrameLayout dflFreeAct;
    /**
     * type defaults to 2 and is overwritten in onAfterCreate; it chooses both the requested
     * category type and whether dflFreeAct shows.
     */
    public int type = 2;
    /**
     * position is 0 unless the "position" argument supplies another value; with no arguments or no
     * such key it stays 0.
     */
    public int position;

    @Override
    public final int getLayoutId() {
        return R.layout.ai2_main_face_items_fragment;
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final void onAfterCreate() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.position = arguments.getInt("position", this.position);
        }
        // Position 0 lists category type 3, any other position type 2
        this.type = this.position == 0 ? 3 : 2;
    }

    @Override
    public final void loadData() {
        int i = this.type;
        BeanCallback callback = new BeanCallback<List<AICategory>>() {
            @Override
            public final void onError(int i, String str, HttpClient httpClient) {
                Intrinsics.checkNotNullParameter(str, "message");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                AIFaceItemsFragment.this.showErrorState();
            }

            @Override
            public final void onSucceed(List<AICategory> data, HttpClient httpClient) {
                List list = (List) data;
                Intrinsics.checkNotNullParameter(list, "data");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                // Content state is set before the empty check, so an empty list switches straight
                // to the empty state within the same callback.
                AIFaceItemsFragment.this.showContentState();
                if (list.isEmpty()) {
                    AIFaceItemsFragment.this.showEmptyState();
                    return;
                }
                FragmentActivity requireActivity = AIFaceItemsFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                AICategoryAdapter categoryAdapter = new AICategoryAdapter(requireActivity, list);
                // tabLayout and viewPager must both have been bound by initData before a response
                // arrives; a null field throws UninitializedPropertyAccessException.
                XTabLayout tabLayout = AIFaceItemsFragment.this.tabLayout;
                if (tabLayout != null) {
                    ViewPager viewPager = AIFaceItemsFragment.this.viewPager;
                    if (viewPager != null) {
                        // The category adapter from this response goes to the tab layout together
                        // with the pager, so tabs and pages come from the same category list.
                        tabLayout.setupWithViewPager(categoryAdapter, viewPager);
                        View tabView = AIFaceItemsFragment.this.tabLayout;
                        if (tabView != null) {
                            // post queues the task on the view's message queue, so it runs with
                            // the category list after this callback returns rather than during it.
                            tabView.post(new DispatchTask(AIFaceItemsFragment.this, 23, list));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
            }
        };
        // The request carries only the type: for example, the video screen (position 0) sends type
        // 3 and the image screen (position 1) sends type 2.
        Map<String, Object> map = new ParamMap<>();
        map.put("type", i);
        AppAIClient client = AppAIClient.INSTANCE;
        ApiRequest.DefaultImpls.request(client, this, "/ai/openapi/template_category/v1/list_all", map, callback);
    }

    @Override
    public final void initData() {
        this.tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.ivSelf = (DragFrameLayout) findViewById(R.id.dfl_self);
        this.dflFreeAct = (DragFrameLayout) findViewById(R.id.dfl_free_act);
        // Each bound view is null-checked, so a layout missing dfl_self or dfl_free_act throws
        // UninitializedPropertyAccessException here.
        DragFrameLayout dragFrameLayout = this.dflFreeAct;
        if (dragFrameLayout != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so dflFreeAct shows only for type 3, which is
            // the video screen's position 0.
            dragFrameLayout.setVisibility(this.type == 3 ? 0 : 8);
            View view = this.ivSelf;
            if (view != null) {
                view.setOnClickListener(new CloseClickHandler(18, this));
                View view2 = this.dflFreeAct;
                if (view2 != null) {
                    view2.setOnClickListener(new RefreshClickListener(17, this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dflFreeAct");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivSelf");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dflFreeAct");
            throw null;
        }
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
