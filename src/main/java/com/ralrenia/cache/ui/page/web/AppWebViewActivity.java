/*
 * Shows a web page from a routed url inside an AppWebFragment. onCreate sets the layout, injects
 * the routed fields, copies the saved is_nine_game preference into GamesPresenter.isNineGame,
 * styles the bars and finally calls initView. initView adds the fragment and, when there is no top
 * padding, sets the toolbar title and adds a button that opens the url in an external browser.
 * onDestroy sets that preference back to false. Back presses go through the web history first.
 */
package com.ralrenia.cache.ui.page.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.dc.MarqueeData;
import com.ralrenia.cache.ui.fragment.web.AppWebFragment;
import com.ralrenia.cache.ui.page.games.GamesPresenter;

import f4bzgksh10.onci.q6l5agx.R;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AdNavigator;
import unnamed.BrowserClickListener;
import unnamed.DnsHostManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefsStore;

@Route(path = "/web/common")
public final class AppWebViewActivity extends BaseActivity {
    private AppWebFragment mAppWebFragment;

    /**
     * Field defaults apply when the route supplies no value. The three flags are strings, with "1"
     * and "0" as the values this class compares against.
     */
    @Autowired(name = "title")
    public String title = "网页";
    @Autowired(name = "url")
    public String url = "";
    @Autowired(name = "need_float_btn")
    public String isNeedFloatBtn = "1";
    @Autowired(name = "need_top_pad")
    public String isNeedTopPad = "0";
    @Autowired(name = "showTitle")
    public String showTitle = "1";

    private void initView() {
        // Only the exact string "1" turns a flag on, so "true" or null counts as off.
        boolean needBtn = "1".equals(this.isNeedFloatBtn);
        boolean needPad = "1".equals(this.isNeedTopPad);
        this.mAppWebFragment = new AppWebFragment(this.url, needPad, needBtn);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AppWebFragment fragment = this.mAppWebFragment;
        Intrinsics.checkNotNull(fragment);

        AppWebFragment fragment2 = this.mAppWebFragment;
        transaction.add(R.id.fl, fragment, fragment2 == null ? null : fragment2.getClass().getSimpleName());
        transaction.commit();

        if (!needPad) {
            setToolBarTitle(this.title);
            initBtn(this.url);
        }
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
        setContentView(R.layout.activity_game_webview);
        // Injection must come before any read of the routed fields, and the branches just below
        // are the first such reads.
        ARouter.getInstance().inject(this);
        GamesPresenter presenter = GamesPresenter.instance;
        MarqueeData marqueeData = DnsHostManager.marqueeData;
        boolean isNineGame = PrefsStore.getInstance().prefs.getBoolean("is_nine_game", false);
        GamesPresenter.isNineGame = isNineGame;
        // Any value other than exactly "0" takes the full-screen branch with bars hidden; only "0"
        // gets the ordinary toolbar status styling.
        if (!Intrinsics.areEqual(this.isNeedTopPad, "0")) {
            ImmersionBar this2 = ImmersionBar.with(this);
            this2.fullScreen(true);
            this2.hideBar(BarHide.FLAG_HIDE_BAR);
            this2.statusBarDarkFont(true);
            this2.init();
        } else {
            initToolbarStatus();
        }
        // A showTitle of "0" hides the toolbar and applies the same full-screen setup, even if the
        // previous branch already did.
        if (Intrinsics.areEqual(this.showTitle, "0")) {
            ((Toolbar) findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar)).setVisibility(View.GONE);
            ImmersionBar this3 = ImmersionBar.with(this);
            this3.fullScreen(true);
            this3.hideBar(BarHide.FLAG_HIDE_BAR);
            this3.statusBarDarkFont(true);
            this3.init();
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MarqueeData marqueeData = DnsHostManager.marqueeData;
        PrefsStore prefsStore = PrefsStore.getInstance();
        // Resets the flag that onCreate read, so a later visit starts from false unless something
        // sets it again.
        prefsStore.put("is_nine_game", false, false);
    }

    /**
     * A static bridge that forwards a click to initBtn$lambda$0, which opens url in the external
     * browser.
     */
    public static void onBrowserButtonClick(AppWebViewActivity activity, String url, View view) {
        initBtn$lambda$0(activity, url, view);
    }

    private final void initBtn(final String url2) {
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextSize(11.0f);
        tvRight.setTextColor(getResources().getColor(R.color.txt_color_1));
        tvRight.setText("浏览器打开");
        tvRight.setOnClickListener(new BrowserClickListener(this, 13, url2));
    }

    private static final void initBtn$lambda$0(AppWebViewActivity this$0, String url, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AdNavigator.openInBrowser(this$0, url);
    }
}
