/*
 * Base activity that builds a page shell and calls hooks in a set order. onCreate runs
 * beforeOnCreate before the superclass, then initData, initContentView and initNet.
 * initContentView chooses a layout with or without a title bar, inflates getLayoutId into the
 * fl_container frame, then sets up the toolbar, background, views and optional LoadSir state
 * pages. Loading, empty, error and success states are switched by posting one reused LoadTask to
 * that frame, and a lazily created loading dialog can be shown or dismissed.
 */
package com.ralrenia.cache.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.EmptyCallback;
import unnamed.ErrorCallback;
import unnamed.LoadingCallback;
import unnamed.LoadingDialog;

public abstract class AppActivity extends BaseActivity implements Callback.OnReloadListener {

    protected Toolbar toolbar;
    private FrameLayout flContent;
    private TextView tvRight;
    private LinearLayout llContent;

    private Dialog dialog;
    private LoadService<?> loadService;

    /**
     * The dialog is created on first use and then reused for every later show and dismiss.
     */
    private Dialog getLoadingDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        return dialog;
    }

    public void showDialog() {
        getLoadingDialog();
        if (dialog != null) {
            dialog.show();
        }
    }


    public void dismissDialog() {
        // Dismissing does nothing if the dialog was never created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * One task instance is shared by all show* methods, and its state field decides which page
     * appears when it runs.
     */
    private AppActivity.LoadTask loadTask = new AppActivity.LoadTask();

    public final class LoadTask implements Runnable {
        /**
         * 0 means loading, 1 success, 2 empty and 3 error; any other value does nothing.
         */
        public int state;


        @Override
        public final void run() {
            // The task runs later on the UI thread, so the activity may already be finishing or
            // destroyed. loadService stays null when showLoadingLayout returns false, which makes
            // every state change a no-op.
            if (loadService == null || isDestroyed() || isFinishing()) return;
            switch (state) {
                case 1:
                    if (loadService != null)
                        loadService.showSuccess();
                    break;
                case 2:
                    if (loadService != null)
                        loadService.showCallback(EmptyCallback.class);
                    break;
                case 3:
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                    break;
                case 0:
                    if (loadService != null)
                        loadService.showCallback(LoadingCallback.class);
                    break;
                default:
                    break;
            }
        }

    }

    public void showEmpty() {
        // Removing any pending task first means rapid calls collapse to the last one: showLoading
        // then showSuccess before the frame runs shows only success. flContent exists only after
        // initContentView, so calling these earlier throws a NullPointerException.
        flContent.removeCallbacks(loadTask);
        loadTask.state = 2;
        flContent.post(loadTask);
    }

    public void showError() {
        flContent.removeCallbacks(loadTask);
        loadTask.state = 3;
        flContent.post(loadTask);
    }

    public void showLoading() {
        flContent.removeCallbacks(loadTask);
        loadTask.state = 0;
        flContent.post(loadTask);
    }

    public void showSuccess() {
        flContent.removeCallbacks(loadTask);
        loadTask.state = 1;
        flContent.post(loadTask);
    }

    public void beforeOnCreate(Bundle savedInstanceState) {

    }

    public void initData() {
    }

    @Override
    public void onReload(View v) {
        initNet();
    }

    public void initNet() {

    }

    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so no content view or views exist yet.
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        initData();
        initContentView();
        // initNet runs after initLoading, so it may call showLoading; onReload calls it again when
        // the error or empty page is tapped.
        initNet();
    }

    public int pageBgResource() {
        return 0;
    }

    public boolean showTitle() {
        return true;
    }

    public boolean showLoadingLayout() {
        return false;
    }

    private void initBackground() {
        // 0 means no background. Otherwise it goes on ll_base_content when the title bar is shown,
        // else on the content frame.
        if (pageBgResource() != 0) {
            if (showTitle()) {
                if (llContent != null) {
                    llContent.setBackgroundResource(pageBgResource());
                }
            } else {
                flContent.setBackgroundResource(pageBgResource());
            }
        }
    }

    public void initChildTitle() {
    }

    public void initTitle(Toolbar toolbar, TextView textView) {

    }

    private void initContentView() {
        if (showTitle()) {
            setContentView(R.layout.app_activity_base);
            llContent = findViewById(R.id.ll_base_content);
        } else {
            setContentView(R.layout.app_activity_base_no_title);
        }

        flContent = findViewById(R.id.fl_container);
        // The frame is passed as parent only for layout parameters; the view is attached
        // explicitly on the next line.
        View view = getLayoutInflater().inflate(getLayoutId(), flContent, false);
        flContent.addView(view);

        if (showTitle()) {
            toolbar = findViewById(R.id.toolbar);
            tvTitle = findViewById(R.id.tvTitle);
            tvRight = findViewById(R.id.tvRight);
            initImmersionBar(toolbar);
            initTitle(toolbar, tvTitle);
            initChildTitle();
        }
        initBackground();
        initViews();
        initLoading();
    }

    private void initLoading() {
        if (showLoadingLayout()) {
            // Registering wraps the view from getLoadingParent, the content frame by default, so
            // LoadSir can swap its state pages in over it.
            loadService = LoadSir.getDefault().register(getLoadingParent(), this);
            // Clicking the error or empty page triggers a reload
            Transport reloadTransport = (context, view) -> view.setOnClickListener(v -> onReload(v));
            if (loadService != null) {
                loadService.setCallBack(ErrorCallback.class, reloadTransport);
            }
            if (loadService != null) {
                loadService.setCallBack(EmptyCallback.class, reloadTransport);
            }
        }
    }


    public View getLoadingParent() {
        return flContent;
    }

    public abstract int getLayoutId();

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTvRight(TextView tvRight) {
        this.tvRight = tvRight;
    }


    @Override
    public void initImmersionBar() {
        initImmersionBar(getToolbar());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending state change still queued on the frame when the activity is destroyed.
        flContent.removeCallbacks(loadTask);
    }
}
