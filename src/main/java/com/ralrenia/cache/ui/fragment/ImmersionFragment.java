/*
 * Relays the fragment's lifecycle and visibility changes to the callbacks of an ImmersionHelper
 * created with this fragment. Each relay acts only while the helper still holds a fragment whose
 * user-visible hint is true. The helper's flags make onFragmentLoad and onFragmentDestroy fire at
 * most once, and the created flag holds back update and immersion calls until onActivityCreated
 * has run. The callback methods declared final here do nothing. onVisible and onInvisible stay
 * open for subclasses.
 */
package com.ralrenia.cache.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.LazyFragmentCallbacks;
import unnamed.ImmersionHelper;
import unnamed.BaseFragment;

public class ImmersionFragment extends BaseFragment implements LazyFragmentCallbacks {

    /**
     * Shared state for every relay below: fragment, callbacks and the created, loadDispatched and
     * destroyDispatched flags.
     */
    public final ImmersionHelper immersionHelper = new ImmersionHelper(this);


    @Override
    public final void onFragmentDestroy() {
    }

    @Override
    public final void initImmersionBar() {
    }

    @Override
    public final void onFragmentLoad() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        ImmersionHelper helper = this.immersionHelper;
        Fragment fragment = helper.fragment;
        if (fragment != null && fragment.getUserVisibleHint()) {
            helper.callbacks.onInvisible();
        }
    }

    @Override
    public final void onFragmentUpdate() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ImmersionHelper helper = this.immersionHelper;
        // Setting created lets later visibility changes run the update path in setUserVisibleHint.
        helper.created = true;
        Fragment fragment = helper.fragment;
        if (fragment != null && fragment.getUserVisibleHint()) {
            helper.callbacks.onFragmentUpdate();
            helper.callbacks.initImmersionBar();
            // destroyDispatched guards this call, so onFragmentDestroy runs once whether it is
            // reached from here or from setUserVisibleHint.
            if (!helper.destroyDispatched) {
                helper.callbacks.onFragmentDestroy();
                helper.destroyDispatched = true;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ImmersionHelper helper = this.immersionHelper;
        Fragment fragment = helper.fragment;
        if (fragment != null && fragment.getUserVisibleHint()) {
            helper.callbacks.onFragmentUpdate();
            helper.callbacks.initImmersionBar();
            helper.callbacks.onVisible();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImmersionHelper helper = this.immersionHelper;
        Fragment fragment = helper.fragment;
        // loadDispatched makes onFragmentLoad fire once, whether it is reached here or in
        // setUserVisibleHint.
        if (fragment != null && fragment.getUserVisibleHint() && !helper.loadDispatched) {
            helper.callbacks.onFragmentLoad();
            helper.loadDispatched = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionHelper helper = this.immersionHelper;
        // After destroy, both are null. Every relay checks fragment first, so later calls do
        // nothing instead of throwing.
        helper.fragment = null;
        helper.callbacks = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Fragment fragment = this.immersionHelper.fragment;
        if (fragment != null) {
            // Hiding sets the visible hint to false and showing sets it to true, which routes
            // through setUserVisibleHint below.
            fragment.setUserVisibleHint(!hidden);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImmersionHelper helper = this.immersionHelper;
        Fragment fragment = helper.fragment;
        if (fragment != null && fragment.getUserVisibleHint()) {
            helper.callbacks.onVisible();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Example: if the hint becomes true before onActivityCreated, only onFragmentLoad fires,
        // and onActivityCreated later runs the update path. If the hint becomes true after
        // creation, load (once), update, immersion, onFragmentDestroy (once) and onVisible fire in
        // that order. Becoming hidden after creation calls onInvisible.
        super.setUserVisibleHint(isVisibleToUser);
        ImmersionHelper helper = this.immersionHelper;
        Fragment fragment = helper.fragment;
        if (fragment != null) {
            if (fragment.getUserVisibleHint()) {
                if (!helper.loadDispatched) {
                    helper.callbacks.onFragmentLoad();
                    helper.loadDispatched = true;
                }
                if (helper.created && helper.fragment.getUserVisibleHint()) {
                    helper.callbacks.onFragmentUpdate();
                    helper.callbacks.initImmersionBar();
                    if (!helper.destroyDispatched) {
                        helper.callbacks.onFragmentDestroy();
                        helper.destroyDispatched = true;
                    }
                    helper.callbacks.onVisible();
                }
            } else if (helper.created) {
                helper.callbacks.onInvisible();
            }
        }
    }
}
