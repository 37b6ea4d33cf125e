/*
 * Shows a web page, given by the launching intent's url extra, inside a dialog-styled screen with
 * a title, an open-in-browser button and two ways to close. onCreate inflates the layout. initView
 * then reads the extras, adds an AppWebFragment and sets up the browser button, and initClick
 * wires the empty area and the close view to finish. The fragment is kept in mAppWebFragment so
 * back presses reach it first, and finish hides the soft keyboard before the screen closes.
 */
package com.ralrenia.cache.ui.page.dialogAct;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.web.AppWebFragment;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.AdNavigator;

@SuppressLint("SetTextI18n")
public final class CustomerServiceDialogActivity extends BaseActivity {
    /**
     * Set only by initView when extras exist, and read by onBackPressed.
     */
    private AppWebFragment mAppWebFragment;

    private final void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is set up: no title, no fragment and no browser button, and
        // mAppWebFragment stays null.
        if (extras == null) {
            return;
        }
        String url = extras.getString("url");
        boolean needFloatBtn = extras.getBoolean("need_float_btn");
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        if (textView != null) {
            textView.setText(extras.getString("title"));
        }
        this.mAppWebFragment = new AppWebFragment(url, false, needFloatBtn);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The fragment goes into the R.id.fl container, tagged with its simple class name.
        transaction.add(R.id.fl, this.mAppWebFragment, this.mAppWebFragment.getClass().getSimpleName());
        transaction.commit();
        initBtn(url);
    }

    @Override // android.app.Activity
    public void finish() {
        View findViewById = findViewById(f4bzgksh10.onci.q6l5agx.R.id.vw_empty_customer_service);
        try {
            // showSoftInput followed by hideSoftInputFromWindow on the empty view's window token
            // leaves the keyboard closed. Any exception, such as one from a missing view, is
            // caught so that super.finish() still runs.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
            inputMethodManager.showSoftInput(findViewById, 2);
            inputMethodManager.hideSoftInputFromWindow(findViewById.getWindowToken(), 0);
        } catch (Exception e) {
            e.toString();
        }
        super.finish();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        AppWebFragment appWebFragment = this.mAppWebFragment;
        // The fragment's agentWeb gets the press first, and the default back handling runs only
        // when back() returns false. While mAppWebFragment is null the press does nothing.
        if (appWebFragment != null && !appWebFragment.agentWeb.back()) {
            super.onBackPressed();
        }
    }

    private final void initBtn(final String str) {
        TextView textView = (TextView) findViewById(R.id.tvRight);
        textView.setVisibility(View.VISIBLE);
        textView.setTextSize(11.0f);
        textView.setTextColor(getResources().getColor(R.color.txt_color_1));
        textView.setText("浏览器打开");
        // The click hands the same url the fragment was built with to AdNavigator.openBrowser.
        textView.setOnClickListener(view -> onBrowserClick(this, str, view));
        ((ImageView) findViewById(R.id.btnBack)).setVisibility(View.INVISIBLE);
    }

    private static final void onBrowserClick(CustomerServiceDialogActivity customerServiceDialogActivity, String str, View view) {
        AdNavigator.openBrowser(customerServiceDialogActivity, str);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private final void initClick() {
        // Touching the empty area around the content closes the dialog
        findViewById(f4bzgksh10.onci.q6l5agx.R.id.vw_empty_customer_service).setOnTouchListener((view, motionEvent) -> onEmptyAreaTouch(this, view, motionEvent));
        findViewById(f4bzgksh10.onci.q6l5agx.R.id.vw_close_customer_service).setOnClickListener(view -> onCloseClick(this, view));
    }

    private static final boolean onEmptyAreaTouch(CustomerServiceDialogActivity customerServiceDialogActivity, View view, MotionEvent motionEvent) {
        customerServiceDialogActivity.finish();
        // Returns false so the touch is not consumed.
        return false;
    }

    private static final void onCloseClick(CustomerServiceDialogActivity customerServiceDialogActivity, View view) {
        customerServiceDialogActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView and initClick, because they look up its views and
        // its fragment container.
        setContentView(R.layout.activity_dialog_customer_service);
        initView();
        initClick();
    }
}
