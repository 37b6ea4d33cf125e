/*
 * Base home fragment that implements CategoryView with empty callbacks and ties a HomePresenter to
 * its lifecycle. onViewCreated runs initView and then creates the presenter. onDestroy unregisters
 * that presenter from the default EventBus. initView and onCategoriesLoaded are open hooks, while
 * onEmptyState is final and does nothing.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralrenia.cache.bean.Category;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.CategoryView;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomePresenter;
import kotlin.jvm.internal.Intrinsics;

public class BaseHomeFragment extends BaseFragment implements CategoryView {
    public HomePresenter subscriber;
    /**
     * Cleared in onDestroyView; nothing in this class adds entries to it.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    public void initView() {
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void onCategoriesLoaded(List<? extends Category> list) {
    }

    @Override
    public final void onEmptyState() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HomePresenter homePresenter = this.subscriber;
        // The presenter is only created in onViewCreated, so it may be absent if the fragment is
        // destroyed before its view was created.
        if (homePresenter != null) {
            EventBus.getDefault().unregister(homePresenter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initView();
        // The presenter is created after initView, so initView runs while subscriber is still
        // unset.
        this.subscriber = new HomePresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
