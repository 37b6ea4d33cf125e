/*
 * Shows the template categories for one home tab as a second tab strip and pager. The position
 * argument picks the template type, and loadData posts that type to the category list endpoint. On
 * success it builds one AIFaceItemFragment page per category, passing each the type, id and name.
 * An empty list shows the empty state, a failure shows the error state, and a tap on the self
 * entry routes to the image-self path.
 */
package com.ralrenia.cache.ui.ai.main.face;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AICategory;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;
import java.util.Map;

import unnamed.AICategoryAdapter;
import unnamed.ApiRequest;
import unnamed.HttpClient;
import unnamed.ParamMap;
import unnamed.Router;

/*
 * AI换脸模板分类标签页面
 */
public final class AIFaceItemsFragment extends AppFragment {
    /** 默认索引 */
    public static final int DEFAULT_INDEX = 0;

    /** 所在分页位置 */
    public int position;
    /**
     * Template type sent with the category request and handed to every category page; loadData
     * sets it from position.
     */
    public int templateType = 2;

    public XTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.ai_main_face_items_fragment;
    }

    @Override
    public void onAfterCreate() {
        /*
         * 索引位置下标
         */
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Set by AIFaceItemsPagerAdapter; without arguments it stays 0.
            position = bundle.getInt("position", position);
        }
    }

    @Override
    public boolean hasLoadingView() {
        return true;
    }

    @Override
    public void initData() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        /*
         * 关闭当前页面
         */
        findViewById(R.id.dfl_self).setOnClickListener((View.OnClickListener) view -> Router.navigate("/ai/imageSelf"));
    }

    @Override
    public void loadData() {
        // Page 0 of the home pager asks for type 3, and any other page for type 2.
        templateType = position == 0 ? 3 : 2;

        /*
         * 模板分类数据获取
         */
        Map<String, Object> params = new ParamMap<>();
        params.put("type", templateType);
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, this, "/ai/openapi/template_category/v1/list_all", params, new BeanCallback<List<AICategory>>() {
            @Override
            public void onSucceed(List<AICategory> result, @NonNull HttpClient client) {
                // Kept as a raw List; the pager adapter below casts each item back to AICategory.
                List data = (List) result;
                showContentState();

                if (data.isEmpty()) {
                    showEmptyState();
                } else {
                    /*
                     * 分类标签视图切换
                     */
                    AICategoryAdapter adapter = new AICategoryAdapter(requireActivity(), data);
                    tabLayout.setup(adapter, viewPager);
                    // With RESUME_ONLY_CURRENT_FRAGMENT only the visible category page reaches the
                    // resumed state, and off-screen pages can be recreated through getItem from
                    // data.
                    viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                        @Override
                        public int getCount() {
                            return data.size();
                        }

                        @Override
                        public Fragment getItem(int position) {
                            AICategory category = (AICategory) data.get(position);
                            Fragment page = new AIFaceItemFragment();
                            Bundle args = new Bundle();
                            args.putInt("type", templateType);
                            args.putString("categoryId", category.getId());
                            args.putString("categoryName", category.getName());
                            page.setArguments(args);
                            return page;
                        }
                    });

                    /*
                     * 选择默认展示分类标签
                     */
                    tabLayout.post(() -> {
                        if (DEFAULT_INDEX <= 0 || DEFAULT_INDEX >= data.size())
                            return;
                        tabLayout.setCurrentTab(DEFAULT_INDEX);
                        viewPager.setCurrentItem(DEFAULT_INDEX);
                    });
                }
            }

            @Override
            public void onError(int status, @NonNull String message, @NonNull HttpClient client) {
                // Any failure replaces the page with the error state, and unlike
                // AIFaceItemFragment this handler does not call the superclass handler.
                showErrorState();
            }
        });
    }


}
