/*
 * Tabbed category screen for one navigation id. onAfterCreate reads navId from the arguments,
 * initData binds the tab layout and view pager, and loadData requests the top navigation
 * categories for that id. On success the categories feed an adapter that is wired to the pager
 * through the tab layout, and a follow-up task is posted. On failure the error state is shown.
 */
package com.ralrenia.cache.ui.ai2.main.activity;

import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.ui.ai2.AIAppFragment;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.HttpClient;
import unnamed.ParamMap;
import unnamed.TabSetupTask;
import com.ralrenia.cache.bean.AICategory;
import unnamed.AICategoryAdapter;

public final class AIActivityFragment extends AIAppFragment {
    public String navId = "";
    public XTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onAfterCreate() {
        BaseBundle arguments = getArguments();
        // A missing bundle and a missing key both end as an empty string, so the request below
        // never sends a null navId.
        navId = arguments != null ? arguments.getString("navId") : "";
        if (navId == null) navId = "";
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final void loadData() {
        BeanCallback<List<AICategory>> beanCallback = new BeanCallback<List<AICategory>>(false, 1, null) {
            @Override
            public final void onSucceed(@NonNull List<AICategory> response, HttpClient httpClient) {
                showContentState();
                FragmentActivity activity = requireActivity();
                AICategoryAdapter adapter = new AICategoryAdapter(activity, response);
                // tabLayout and viewPager are assigned only in initData, so initData must have run
                // before this response arrives.
                tabLayout.setupWithViewPager(adapter, viewPager);
                // Queued with post, so it runs later on the UI thread, after this callback has
                // returned.
                tabLayout.post(new TabSetupTask(AIActivityFragment.this, 15, response));
            }

            @Override
            public final void onError(int errorCode, String errorMessage, HttpClient httpClient) {
                showErrorState();
            }
        };

        String navId = this.navId;
        Map<String, Object> parameters = new ParamMap<>();
        parameters.put("navId", navId);
        ApiRequest.INSTANCE.get(AppAIClient.INSTANCE,
                this, "/ai/openapi/app_page/v1/top_nav", parameters, beanCallback);
    }

    @Override
    public final void initData() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai2_main_activity_fragment;
    }
}
