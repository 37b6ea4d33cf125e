/*
 * Base fragment that builds its view from a shell layout, with or without a title bar, and
 * inflates the subclass layout into a FrameLayout inside it. onViewCreated runs the subclass hooks
 * in a fixed order: views, toolbar, data, optional LoadSir registration on the load target, then
 * loadData. dispatchLoad combines the view-created flag with visibility from hidden changes, the
 * user-visible hint and onResume, and runs onFirstLoad once per instance. Load-state changes go
 * through one reusable runnable posted on the content frame, so only the most recent request is
 * applied.
 */
package com.ralrenia.cache.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.ui.ai.main.activity.AIActivityFragment;
import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BaseFragment;
import unnamed.EmptyCallback;
import unnamed.ErrorCallback;
import unnamed.LoadingCallback;
import unnamed.LoadingDialog;
import unnamed.MultiListener;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppFragment extends BaseFragment implements Callback.OnReloadListener {
    /**
     * Same value that showLoading stores in stateRunnable.state.
     */
    public static final int STATE_LOADING = 0;

    /**
     * Cleared only in dispatchLoad; onCreateView does not reset it, so a recreated view does not
     * trigger onFirstLoad again.
     */
    public boolean firstLoadPending = true;
    /**
     * Starts true; set to !hidden by onHiddenChanged and to the hint by setUserVisibleHint.
     */
    public boolean userVisible = true;

    public View rootView;
    public FrameLayout flContent;
    public LoadService<?> loadService;
    public LoadingDialog loadingDialog;
    /**
     * Reset to false by onCreateView and set true at the end of onViewCreated, so dispatchLoad
     * cannot start the first load before the subclass views exist.
     */
    public boolean viewCreated;
    public Toolbar toolbar;
    public TextView titleView;
    public TextView rightView;

    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();
    /**
     * State 1 has no entry; LoadStateRunnable shows the content for it instead.
     */
    public final Map<Integer, Class<? extends Callback>> stateCallbacks;
    /**
     * One shared instance, so each show* call can cancel a still-pending earlier state with
     * removeCallbacks.
     */
    public final LoadStateRunnable stateRunnable;

    public AppFragment() {
        // 2 and 3 are the empty and error states that showEmptyState and showErrorState post.
        final int i2 = 2;
        final int i3 = 3;
        // Load state -> LoadSir callback shown for it
        this.stateCallbacks = MapsKt.mapOf(new Pair<>(0, LoadingCallback.class), new Pair<>(i2, EmptyCallback.class), new Pair<>(i3, ErrorCallback.class));
        this.stateRunnable = new LoadStateRunnable();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    public final void dispatchLoad() {
        onUserVisibleChanged(this.userVisible);
        if (this.userVisible && this.firstLoadPending && this.viewCreated && this.userVisible) {
            this.firstLoadPending = false;
            onFirstLoad();
        }
    }

    /**
     * rootView is stored before any findViewById call because findViewById reads it. The subclass
     * layout is inflated with attachToRoot false so it takes layout params from flContent, and is
     * then added to flContent explicitly.
     */
    public View createRootView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(hasTitleBar() ? R.layout.app_fragment_base : R.layout.app_fragment_base_no_title, container, false);
        Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(layoutId, container, false)");
        rootView = root;
        LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_fragment_base_content);
        FrameLayout flContent = findViewById(R.id.fl_fragment_container);
        Intrinsics.checkNotNullParameter(flContent, "<set-?>");
        this.flContent = flContent;
        View childView = getLayoutInflater().inflate(getLayoutId(), getFlContent(), false);
        getFlContent().addView(childView);
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        return rootView;
    }

    /**
     * Throws if called before createRootView stores rootView; the generic cast is unchecked, so a
     * wrong V fails with ClassCastException at the caller.
     */
    public final <V extends View> V findViewById(int id) {
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        return root.findViewById(id);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initViews();
        initToolbar();
        initData();
        if (hasLoadingView()) {
            // The fragment is passed as the reload listener, so onReload receives the retry taps.
            LoadService<?> service = LoadSir.getDefault().register(getLoadTarget(), this);
            this.loadService = service;
            MultiListener listener = new MultiListener(13, this);
            if (service != null) {
                service.setCallBack(ErrorCallback.class, listener);
            }
            LoadService<?> loadService2 = this.loadService;
            if (loadService2 != null) {
                loadService2.setCallBack(EmptyCallback.class, listener);
            }
        }
        loadData();
        // Only the first pass after onCreateView sets the flag and dispatches; example: hint false
        // on creation, so nothing loads; a later setUserVisibleHint(true) runs onFirstLoad once.
        if (this.viewCreated) {
            return;
        }
        this.viewCreated = true;
        dispatchLoad();
    }

    /**
     * Does nothing if showLoadingDialog never created the dialog.
     */
    public final void dismissLoadingDialog() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final FrameLayout getFlContent() {
        FrameLayout frameLayout = this.flContent;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flContent");
        throw null;
    }

    public abstract int getLayoutId();

    /**
     * The view LoadSir wraps; subclasses may return another view to cover only part of the page.
     */
    public View getLoadTarget() {
        return getFlContent();
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            return toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    /**
     * True only for AIActivityFragment instances; every other page skips LoadSir, and the
     * show*State calls then do nothing.
     */
    public boolean hasLoadingView() {
        return this instanceof AIActivityFragment;
    }

    public boolean hasTitleBar() {
        return this instanceof AIImagineFragment;
    }

    @Override
    public final void initImmersionBar() {
        initImmersionBar(getToolbar());
    }

    /**
     * rightView is stored without a null check, so it may be null when a layout has no tvRight.
     * The hooks run in a fixed order: bound, title set, ready.
     */
    public void initToolbar() {
        if (hasTitleBar()) {
            Toolbar toolbar = findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar);
            Intrinsics.checkNotNullParameter(toolbar, "<set-?>");
            this.toolbar = toolbar;
            TextView tvTitle = findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullParameter(tvTitle, "<set-?>");
            this.titleView = tvTitle;
            this.rightView = findViewById(R.id.tvRight);
            if (useImmersionBar()) {
                initImmersionBar(getToolbar());
            }
            Toolbar toolbar2 = getToolbar();
            TextView textView = this.titleView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            onToolbarBound(toolbar2, textView);
            // The ai pages set their title and right text in onToolbarTitleSet; no page overrides
            // both hooks.
            onToolbarTitleSet(toolbar2, textView);
            onToolbarReady();
        }
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void onAfterCreate() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onAfterCreate();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.viewCreated = false;
        return createRootView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getFlContent().removeCallbacks(this.stateRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void onFirstLoad() {
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.userVisible = !hidden;
        dispatchLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserVisibleChanged(false);
    }

    @Override
    public void onReload(View v) {
        showLoading();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLoad();
    }

    public void onToolbarBound(Toolbar toolbar, TextView titleView) {
    }

    public void onToolbarReady() {
    }

    public void onToolbarTitleSet(Toolbar toolbar, TextView titleView) {
    }

    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        dispatchLoad();
    }

    public boolean useImmersionBar() {
        return false;
    }

    /**
     * Creates one dialog lazily and reuses it; requireContext throws if the fragment is not
     * attached.
     */
    public final void showLoadingDialog() {
        if (this.loadingDialog == null) {
            Context context = requireContext();
            this.loadingDialog = new LoadingDialog(context);
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Each show*State cancels the pending runnable, stores its state and posts again; example:
     * showLoading then showContentState in the same frame applies only state 1.
     */
    public final void showEmptyState() {
        getFlContent().removeCallbacks(this.stateRunnable);
        this.stateRunnable.state = 2;
        getFlContent().post(this.stateRunnable);
    }

    public final void showErrorState() {
        getFlContent().removeCallbacks(this.stateRunnable);
        this.stateRunnable.state = 3;
        getFlContent().post(this.stateRunnable);
    }

    public final void showLoading() {
        getFlContent().removeCallbacks(this.stateRunnable);
        this.stateRunnable.state = 0;
        getFlContent().post(this.stateRunnable);
    }

    /**
     * State 1 leads to LoadService.showSuccess, which shows the real content again.
     */
    public final void showContentState() {
        getFlContent().removeCallbacks(this.stateRunnable);
        this.stateRunnable.state = 1;
        getFlContent().post(this.stateRunnable);
    }

    // Applies the pending load state: 1 shows the content, 0/2/3 show the mapped callback
    public final class LoadStateRunnable implements Runnable {
        public int state;

        public LoadStateRunnable() {
        }

        @Override
        public final void run() {
            // Skipped when no LoadSir service was registered or the fragment is detached.
            if (AppFragment.this.loadService == null || AppFragment.this.isDetached()) {
                return;
            }
            int current = this.state;
            // Example: 1 calls showSuccess and returns; 4 returns with nothing shown; 0, 2 and 3
            // fall through to the callback lookup below.
            if (current != 0) {
                if (current == 1) {
                    LoadService<?> loadService = AppFragment.this.loadService;
                    if (loadService != null) {
                        loadService.showSuccess();
                    }
                    return;
                }
                if (current != 2 && current != 3) {
                    return;
                }
            }
            Class<? extends Callback> callbackClass = AppFragment.this.stateCallbacks.get(current);
            if (callbackClass != null) {
                LoadService<?> loadService = AppFragment.this.loadService;
                if (loadService != null) {
                    loadService.showCallback(callbackClass);
                }
            }
        }
    }
}
