/*
 * Shows a routed url as a full-screen, landscape-locked game page. onCreate sets the layout,
 * injects the routed fields, hides the system bars and then calls initView. initView hides the
 * toolbar and adds an AppWebFragment built from the url and the two flags. Orientation requests
 * are overridden to landscape, and back presses go through the web history before leaving.
 */
package com.ralrenia.cache.ui.page.web;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import f4bzgksh10.onci.q6l5agx.R;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.web.AppWebFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/web/game")
public final class GameWebViewActivity extends BaseActivity {
    private AppWebFragment mAppWebFragment;

    @Autowired(name = "title")
    public String title = "网页";
    @Autowired(name = "url")
    public String url = "";
    @Autowired(name = "need_float_btn")
    public String isNeedFloatBtn = "1";
    @Autowired(name = "need_top_pad")
    public String isNeedTopPad = "0";

    private void initView() {
        // The toolbar is always hidden here, unlike in the common web activity, where it depends
        // on the flags.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        boolean needBtn = "1".equals(this.isNeedFloatBtn);
        // Only the exact string "1" turns either flag on.
        boolean needPad = "1".equals(this.isNeedTopPad);
        this.mAppWebFragment = new AppWebFragment(this.url, needPad, needBtn);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AppWebFragment fragment = this.mAppWebFragment;
        Intrinsics.checkNotNull(fragment);

        AppWebFragment fragment2 = this.mAppWebFragment;
        // Tagged with the fragment's simple class name, so the fragment manager can find it by
        // that tag.
        transaction.add(f4bzgksh10.onci.q6l5agx.R.id.fl, fragment, fragment2 == null ? null : fragment2.getClass().getSimpleName());
        transaction.commit();
    }

    // Game pages always stay in landscape, whatever is requested
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any requested orientation is replaced with landscape, so every call, including one from
        // the system or a library, locks the screen to landscape.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onBackPressed() {
        AppWebFragment appWebFragment = this.mAppWebFragment;
        // Leave the page only once the web content can't go back any further
        if (appWebFragment != null && !appWebFragment.agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(f4bzgksh10.onci.q6l5agx.R.layout.activity_game_webview);
        // Fields must be injected before initView reads them; the bar setup in between does not
        // use them.
        ARouter.getInstance().inject(this);
        ImmersionBar this2 = ImmersionBar.with(this);
        this2.fullScreen(true);
        this2.hideBar(BarHide.FLAG_HIDE_BAR);
        this2.statusBarDarkFont(true);
        this2.init();
        initView();
    }
}
