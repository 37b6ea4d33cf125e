/*
 * Tabbed page of AI categories for one navigation id. onAfterCreate copies navId from the
 * arguments, initData finds the tab layout and view pager, and loadData posts navId to the top_nav
 * endpoint; a success binds an AICategoryAdapter over the returned list to the pager through
 * XTabLayout and then posts a TabSetupTask, while an error shows the error state. loadData
 * therefore needs onAfterCreate to have run first, and initData must have run before the response
 * arrives or the handler throws.
 */
package com.ralrenia.cache.ui.ai.main.activity;

import android.os.BaseBundle;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.ui.ai.AIAppFragment;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.HttpClient;
import com.ralrenia.cache.bean.AICategory;
import unnamed.AICategoryAdapter;
import unnamed.TabSetupTask;
import androidx.collection.ArrayMap;
import kotlin.jvm.internal.Intrinsics;

public final class AIActivityFragment extends AIAppFragment {
    public static final int STABLE;
    /**
     * This map replaces the inherited viewCache as the one the clear override empties; the
     * parent's map is left as is.
     */
    public final LinkedHashMap childViewCache = new LinkedHashMap();
    /**
     * Starts empty so a request never carries a null navId.
     */
    public String navId = "";
    public XTabLayout tabLayout;
    public ViewPager viewPager;

    static {
        STABLE = 0;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.childViewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai_main_activity_fragment;
    }

    @Override
    public final void initData() {
        this.tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    public final void loadData() {
        // Captured at call time; a later change to the field does not affect a request already
        // sent.
        String navId = this.navId;
        BeanCallback<List<AICategory>> callback = new BeanCallback<List<AICategory>>(false, 1, null) {
            @Override
            public final void onError(int code, String str, HttpClient httpClient) {
                Intrinsics.checkNotNullParameter(str, "message");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                AIActivityFragment.this.showErrorState();
            }

            @Override
            public final void onSucceed(List<AICategory> list, HttpClient httpClient) {
                Intrinsics.checkNotNullParameter(list, "data");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                AIActivityFragment aIActivityFragment = AIActivityFragment.this;
                aIActivityFragment.showContentState();
                // requireActivity throws if the fragment is no longer attached when the response
                // comes back.
                AICategoryAdapter tabPagerAdapter = new AICategoryAdapter(aIActivityFragment.requireActivity(), list);
                XTabLayout xTabLayout = aIActivityFragment.tabLayout;
                if (xTabLayout != null) {
                    ViewPager viewPager = aIActivityFragment.viewPager;
                    if (viewPager != null) {
                        xTabLayout.bindViewPager(tabPagerAdapter, viewPager);
                        XTabLayout xTabLayout2 = aIActivityFragment.tabLayout;
                        if (xTabLayout2 != null) {
                            // post defers the tab setup to a later turn of the UI thread, after
                            // binding has returned, passing this fragment and the category list.
                            xTabLayout2.post(new TabSetupTask(aIActivityFragment, 14, list));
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
        Intrinsics.checkNotNullParameter(navId, "navId");
        Map<String, Object> params = new ArrayMap<>();
        params.put("navId", navId);
        AppAIClient appClient = AppAIClient.INSTANCE;
        appClient.getClass();
        // The fragment, rather than an activity, is handed to the request together with the navId
        // map.
        ApiRequest.DefaultImpls.requestWithParams(appClient, this, "/ai/openapi/app_page/v1/top_nav", params, callback);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already reaches this override through AIAppFragment, so this second
        // call finds the map empty.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onAfterCreate() {
        BaseBundle arguments = getArguments();
        String string;
        if (arguments != null) {
            string = arguments.getString("navId");
        } else {
            string = null;
        }
        // With no arguments Bundle or no navId key the id falls back to "", e.g. a fragment
        // created without arguments requests top_nav with navId "".
        navId = string == null ? "" : string;
    }
}
