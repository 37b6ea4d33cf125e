/*
 * Shows a web page inside a fragment through AgentWeb, loading the URL given to the constructor or
 * read back from the fragment arguments, and adds a floating menu for leaving, reloading or
 * opening the deposit page. onViewCreated builds the AgentWeb instance with the shared
 * webViewClient and permissionInterceptor fields, registers one JavaScript bridge under two names,
 * and pads the layout below the status bar. The lifecycle callbacks and setUserVisibleHint forward
 * pause, resume and destroy to AgentWeb's web lifecycle, so agentWeb must be built before them.
 * The web client hands .apk URLs to DownloadHelper and, when the host is
 * CustomerServiceDialogActivity, reports load times and main-frame errors through AuthHolder.
 */
package com.ralrenia.cache.ui.fragment.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebViewClient;
import com.ralrenia.cache.ui.page.dialogAct.CustomerServiceDialogActivity;
import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.utils.GsonHolder;
import com.yw.game.floatmenu.FloatMenuView;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import androidx.core.app.NotificationManagerCompat;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.WebAppBridge;
import unnamed.AdNavigator;
import unnamed.BaseFragment;
import unnamed.FloatMenuAdapter;
import unnamed.WebUIController;
import unnamed.AppWebChromeClient;
import unnamed.WebPermissionInterceptor;
import unnamed.AppWebSettings;
import unnamed.MiddlewareWebClient;
import unnamed.MiddlewareChromeClient;
import unnamed.OpenNotificationSettingsListener;
import unnamed.Router;
import unnamed.DownloadHelper;
import unnamed.AuthHolder;

public class AppWebFragment extends BaseFragment {

    /**
     * Created in onViewCreated and used unchecked by onResume, onPause, onDestroyView and the
     * menu's reload item, which all run after it is set.
     */
    public AgentWeb agentWeb;
    public String url;

    /**
     * These defaults hold only when there are no arguments; Bundle.getBoolean returns false for a
     * missing key, so arguments without these keys turn both flags off.
     */
    public boolean statusBarPadding = true;

    public boolean floatMenuEnabled = true;

    public View rootView;
    public FloatMenuAdapter floatMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            statusBarPadding = args.getBoolean("statusBarPadding");
            floatMenuEnabled = args.getBoolean("floatMenuEnabled");
        }
        // Builds the web view into the root FrameLayout at full size with a 2 px progress bar,
        // strict security checks, a custom error layout and the web client and permission
        // interceptor fields, then loads url straight away.
        agentWeb = AgentWeb.with(this)
                        .setAgentWebParent((FrameLayout) view, -1, new FrameLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator(requireActivity().getResources().getColor(R.color.color_F29B3B), 2)
                        .setAgentWebWebSettings(new AppWebSettings(this)).setWebViewClient(webViewClient)
                        .setWebChromeClient(new AppWebChromeClient())
                        .setPermissionInterceptor(permissionInterceptor)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .setAgentWebUIController(new WebUIController())
                        .setMainFrameErrorView(R.layout.layout_error, -1)
                        .useMiddlewareWebChrome(new MiddlewareChromeClient())
                        .useMiddlewareWebClient(new MiddlewareWebClient())
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                        .interceptUnkownUrl()
                        .createAgentWeb()
                        .ready()
                        .go(url);

        agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A single bridge object sits behind both JavaScript names, so page scripts that use
        // either name share its state.
        WebAppBridge bridge = new WebAppBridge(mActivity);
        agentWeb.getJsInterfaceHolder().addJavaObject("Android", bridge);
        agentWeb.getJsInterfaceHolder().addJavaObject("SupportBridge", bridge);

        WebSettings settings = agentWeb.getWebCreator().getWebView().getSettings();
        // Lets audio and video start without a user tap, while mixed content on a secure page is
        // always blocked.
        settings.setMediaPlaybackRequiresUserGesture(false); //播放音频 不许手动
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Top padding is the status bar height only when statusBarPadding is set; with no activity
        // the height falls back to 0, so no padding is added.
        int statusBarHeight = getActivity() == null ? 0 : ImmersionBar.getStatusBarHeight(getActivity());
        rootView.findViewById(R.id.linearLayout).setPadding(0,!statusBarPadding ? 0 : statusBarHeight,0,0);
        showFloatMenu();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any case other than hidden with a menu present while attached, including becoming
        // visible, reaches showFloatMenu, which still does nothing unless floatMenuEnabled is
        // true.
        if (hidden && floatMenu != null && isAdded()) {
            floatMenu.hide();
        } else {
            showFloatMenu();
        }
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    /**
     * A pager can call this before onViewCreated, so unlike the lifecycle methods it checks
     * agentWeb and its lifecycle for null before pausing or resuming the page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (floatMenu != null) {
                floatMenu.hide();
            }
            if (agentWeb != null && agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onPause();
            }
        } else {
            showFloatMenu();
            if (agentWeb != null && agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onResume();
            }
        }
    }

    public AppWebFragment() {}
    /**
     * The fields are set at once for this instance, while the Bundle below brings the same values
     * back into onViewCreated after a system-recreated instance runs only the empty constructor.
     */
    public AppWebFragment(String url, boolean statusBarPadding, boolean floatMenuEnabled) {
        this.url = url;
        this.statusBarPadding = statusBarPadding;
        this.floatMenuEnabled = floatMenuEnabled;
        // Kept in the arguments too, which come back when the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("statusBarPadding", statusBarPadding);
        args.putBoolean("floatMenuEnabled", floatMenuEnabled);
        setArguments(args);
    }

    /**
     * Each call builds a new FloatMenuAdapter and replaces the floatMenu reference, so the hide
     * calls elsewhere reach only the latest menu.
     */
    public void showFloatMenu() {
        if (floatMenuEnabled) {
            floatMenu = new FloatMenuAdapter(requireActivity(), new FloatMenuView.OnMenuClickListener() {
                @Override
                public void onItemClick(int position, String text) {
                    // Items are matched by their text. In the MainActivity host this item goes
                    // home and shows the bottom bar; in any other host it finishes the activity.
                    if ("返回".equals(text)) {
                        if (mActivity instanceof MainActivity) {
                            ((MainActivity)mActivity).goHome();
                            ((MainActivity)mActivity).hideBottom(false);
                        }else if(mActivity!=null){
                            mActivity.finish();
                        }
                        floatMenu.hide();
                    }else if ("刷新".equals(text)) {
                        // Hiding and showing again puts the menu back to its initial look, and
                        // then the page reloads from the starting url, not from the page currently
                        // shown.
                        floatMenu.hide();
                        floatMenu.show();
                        agentWeb.getWebCreator().getWebView().loadUrl(url);
                    }else if ("充值".equals(text)) {
                        floatMenu.hide();
                        floatMenu.show();
                        // Opens the user deposit page through GamesPresenter when that is enabled,
                        // and otherwise routes to the wallet path.
                        if(GamesPresenter.enabled){
                            GamesPresenter.instance.openUserPage(requireActivity(), "myDeposit", "充值");
                        }else{
                            Router.navigateTo("/game/gameWallet");
                        }
                    }
                }

                @Override
                public void dismiss() {

                }
            });
            floatMenu.show();
        }
    }

    /**
     * Created with the fragment, so it and webViewClient already exist when onViewCreated passes
     * them to AgentWeb.
     */
    public final PermissionInterceptor permissionInterceptor = new WebPermissionInterceptor(this);

    public final Gson gson = GsonHolder.getGson();
    public static final int INITIAL_STATE = 0;
    public final WebViewClient webViewClient = new WebViewClient() {
        // page start time per url, used to measure the load duration
        private final HashMap<String, Long> pageStartTimes = new HashMap<>();
        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            pageStartTimes.put(url, System.currentTimeMillis());

            // An .apk URL is passed to DownloadHelper, and if the app's notifications are off the
            // user gets a dialog that can't be dismissed by tapping outside; confirm opens the
            // notification settings, cancel just closes it.
            if (url.contains(".apk")) {
                DownloadHelper.handleApk(getActivity());
                FragmentActivity activity = getActivity();
                if(!NotificationManagerCompat.from(activity.getApplicationContext()).areNotificationsEnabled()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("打开通知权限体验更优，请去设置中开启权限");
                    AlertDialog.Builder titledBuilder = builder.setTitle("请打开通知权限");
                    titledBuilder.setPositiveButton(activity.getString(R.string.commit), new OpenNotificationSettingsListener(activity));
                    titledBuilder.setCancelable(false);
                    titledBuilder.setNegativeButton(activity.getString(R.string.cancel), null);
                    titledBuilder.create().show();
                }
            } else if (url.contains("https://www.portal.example/?i_code=")) {
                AdNavigator.open(getActivity(),url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GsonHolder.getGson().toJson(view.getHitTestResult());
            return super.shouldOverrideUrlLoading(view, url);
        }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
      }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.contains("ob")) {

            }
            // Elapsed time is whole seconds by integer division, so a page that took 2500 ms
            // reports load_sec as 2, and a load under one second reports 0.
            if (pageStartTimes.get(url) != null) {
                long pageLoadTime = System.currentTimeMillis() - pageStartTimes.get(url);

                if (getActivity() instanceof CustomerServiceDialogActivity) {
                    long seconds = pageLoadTime / 1000L;
                    AuthHolder.trackEvent("cs_load_ok",
                        MapsKt.mapOf(new Pair<>("load_sec", String.valueOf(seconds)),
                                new Pair<>("url", AuthHolder.formatUrl(url))
                    ));
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Only main-frame failures are reported; with no error object the description falls
            // back to web_error, and with no request URL the fragment's starting url is used.
            if (getActivity() instanceof CustomerServiceDialogActivity) {
                if(request != null && request.isForMainFrame()){
                    AuthHolder.trackWebError(error != null ? String.valueOf(
                            error.getDescription()) : "web_error",
                            request.getUrl() != null ? request.getUrl().toString() : AppWebFragment.this.url
                    );
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // The older callback takes the same path for the customer service host, but without
            // the main-frame check.
            if (getActivity() instanceof CustomerServiceDialogActivity) {
                AuthHolder.trackWebError(description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load on any certificate error before the AgentWeb
            // client's own handling runs.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }
    };
}
