package com.ralrenia.cache.base;

import android.os.Bundle;
import android.view.View;

import unnamed.BaseFragment;

/**
 * A fragment that builds its views at once but loads its data only the first time it is shown to
 * the user: as the current page of a pager, as an unhidden fragment, or on resume while visible.
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean firstLoadDone;
    /** Whether the fragment is shown to the user now: current page, not hidden, views in place. */
    public boolean isFragmentVisible;

    public abstract void initView();

    /** Runs once, the first time the fragment is visible with its views in place. */
    public void onFirstLoad() {
    }

    /** Runs each time the fragment stops being visible: hidden, or paged away from. */
    public void onInvisible() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            if (isResumed()) {
                dispatchVisible();
            }
        } else {
            isFragmentVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!viewCreated) {
            return;
        }
        if (hidden) {
            isFragmentVisible = false;
            onInvisible();
        } else if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        isFragmentVisible = false;
    }

    private void dispatchVisible() {
        isFragmentVisible = viewCreated;
        if (viewCreated && !firstLoadDone) {
            firstLoadDone = true;
            onFirstLoad();
        }
    }
}
