/*
 * Robolectric tests of the app's in-app web pages, the links that banners, found-tab entries and
 * ads open, customer service, the page bridge and the app's system dialogs, all run against a
 * local BackendServer. Most tests start the server and pass the splash through start(), then tap
 * their way to a screen. They then check the activity that opens, the URL its WebView was given,
 * and the ad-click count the server records. The helpers shown, inWindows and loadedUrl find views
 * across the view tree and across windows, because some screens are dialogs in their own windows.
 * The @After method closes every screen before stopping the server.
 */
package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralrenia.cache.activity.SingleFragmentActivity;
import com.ralrenia.cache.ui.fragment.web.AppWebFragment;
import com.ralrenia.cache.ui.ai.AIMainActivity;
import com.ralrenia.cache.ui.page.dialogAct.CustomerServiceDialogActivity;
import com.ralrenia.cache.ui.page.dialogAct.OffSiteDialogActivity;
import com.ralrenia.cache.ui.page.dialogAct.RestartAppDialogActivity;
import com.ralrenia.cache.ui.page.main.ClassifyActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.main.StarsActivity;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.ralrenia.cache.ui.page.mine.GameWalletActivity;
import com.ralrenia.cache.ui.page.web.AppWebSportActivity;
import com.ralrenia.cache.ui.page.web.AppWebViewActivity;
import com.ralrenia.cache.ui.page.web.GameWebViewActivity;
import com.stx.xhb.xbanner.XBanner;
import com.yw.game.floatmenu.DotImageView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.AuthHolder;
import unnamed.ListUtils;
import unnamed.WebAppBridge;

/** In-app web pages, links from ads and banners, customer service and the app's system dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WebTest {

    /**
     * Set either by start() or directly by tests that need to seed accounts before the app
     * launches; it stays null if a test fails before that.
     */
    private BackendServer server;

    @After
    public void stop() {
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /**
     * The test fails right here if the app never gets past the splash to the main screen.
     */
    private void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        assertTrue(StartTest.passSplash());
    }

    /** The first shown view of the type under the view. */
    private static <T extends View> T shown(View view, Class<T> type) {
        // Checks the view itself before its children, so the first match in depth-first,
        // child-index order wins. A WebView is accepted even at zero height; any other type must
        // have a positive height and be shown.
        if (type.isInstance(view) && view.isShown() && (view.getHeight() > 0 || view instanceof WebView)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Null when nothing under the view matches, which the waits in the tests rely on to keep
        // polling.
        return null;
    }

    /** The view with the text (or with the id, when text is null) in the topmost window that has one. */
    static View inWindows(String text, int id) {
        // Walks the window list from its last entry back to its first, so a dialog window added
        // after the screen's own window is searched first.
        for (int i = AppDriver.windows().size() - 1; i >= 0; i--) {
            View window = AppDriver.windows().get(i);
            // The id is used only when text is null, so callers searching by text pass 0 as a
            // placeholder id.
            View found = text != null ? MainScreenTest.viewWithText(window, text) : window.findViewById(id);
            // A match in a hidden window is skipped and the search goes on to the next earlier
            // window.
            if (found != null && window.isShown()) return found;
        }
        return null;
    }

    /** The URL the top screen's web page was given, once it has one. */
    static String loadedUrl() throws InterruptedException {
        // The wait's result is not checked; the line after it reads the first shown WebView's last
        // loaded URL, whatever the wait ended with.
        AppDriver.waitFor(() -> {
            WebView web = shown(AppDriver.top().getWindow().getDecorView(), WebView.class);
            return web != null && shadowOf(web).getLastLoadedUrl() != null;
        }, 10_000);
        return shadowOf(shown(AppDriver.top().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    private String page(String name) {
        return "https://127.0.0.1:" + BackendServer.PORT + "/page/" + name;
    }

    @Test
    public void bannerWebLinkOpensTheInAppPage() throws Exception {
        start();
        assertTrue(AppDriver.waitFor(() -> shown(AppDriver.top().getWindow().getDecorView(), XBanner.class) != null, 15_000));
        XBanner banner = shown(AppDriver.top().getWindow().getDecorView(), XBanner.class);
        // The banner's current item index is zero-based and the expected page and ad id are
        // one-based: item 0 leads to "banner/1" and ad "1".
        String id = String.valueOf(banner.getBannerCurrentItem() + 1);
        AppDriver.tap(banner);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AppWebViewActivity, 10_000));
        assertEquals(page("banner/" + id), loadedUrl());
        // Exactly one click must be recorded, so a report sent twice for one tap would also fail.
        assertTrue(AppDriver.waitFor(() -> server.accounts.adClicks(id) == 1, 10_000));
    }

    @Test
    public void kumimiAndRouteLinksReachTheirScreensAndAreReported() throws Exception {
        start();
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_found));
        assertTrue(MainScreenTest.onTop("电影片库"));
        AppDriver.tap(MainScreenTest.viewWithText("电影片库"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof ClassifyActivity, 10_000));
        // Each found-tab entry reports its own ad id, w1 here and w2 for the star list below.
        assertTrue(AppDriver.waitFor(() -> server.accounts.adClicks("w1") == 1, 10_000));
        // Finishing the classify screen returns to the main screen, whose found tab still lists
        // the next entry.
        AppDriver.top().finish();
        assertTrue(MainScreenTest.onTop("明星大全"));
        AppDriver.tap(MainScreenTest.viewWithText("明星大全"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof StarsActivity, 10_000));
        assertTrue(AppDriver.waitFor(() -> server.accounts.adClicks("w2") == 1, 10_000));
    }

    @Test
    public void aiMainPageAdOpensItsLinkAndIsReported() throws Exception {
        // The server is assigned inline, so the @After method stops it even though this test does
        // not call start().
        MovieTest.logIn(server = BackendServer.start(BackendServer.PORT), 0, false);
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        MineTest.closeAccountCard();
        assertTrue(MainScreenTest.shows("我的AI"));
        AppDriver.tap(MainScreenTest.viewWithText("我的AI"));
        // The AI screen alone is not enough: the wait also needs an iv_img view in some shown
        // window before it can be tapped.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIMainActivity && inWindows(null, R.id.iv_img) != null, 15_000));
        AppDriver.tap(inWindows(null, R.id.iv_img));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof StarsActivity, 10_000));
        assertTrue(AppDriver.waitFor(() -> server.accounts.adClicks("a1") == 1, 10_000));
    }

    @Test
    public void customerServiceOpensWithItsSignedUrl() throws Exception {
        start();
        AppDriver.tap(AppDriver.view(R.id.tv_help_fragment_home));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof CustomerServiceDialogActivity, 10_000));
        assertTrue(MainScreenTest.onTop("客服"));
        Uri url = Uri.parse(loadedUrl());
        // Clearing the query leaves only the base address, so the page can be compared apart from
        // its signing parameters.
        assertEquals(page("service"), url.buildUpon().clearQuery().build().toString());
        assertEquals(AuthHolder.auth.getToken(), url.getQueryParameter("mmtoken"));
        assertEquals(ListUtils.getDeviceId(), url.getQueryParameter("mmdeviceid"));
        // Only the sign's length, 32 characters, is checked, not its value.
        assertEquals(32, url.getQueryParameter("mmsign").length());
    }

    @Test
    public void signedInElsewhereLeavesAVisitor() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        server.accounts.seed("tester", "secret");
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        assertTrue(StartTest.passSplash());
        // Called after the splash, so the app is already logged in as tester when the server marks
        // the account as signed in elsewhere.
        server.accounts.signInElsewhere("tester");
        assertTrue(MainScreenTest.shows("电影 24"));
        // Opening a movie makes a request, and its answer brings up the signed-in-elsewhere
        // dialog.
        AppDriver.tap(MainScreenTest.viewWithText("电影 24"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof OffSiteDialogActivity, 10_000));
        assertTrue(MainScreenTest.shows("您的账号已在其他设备登录"));
        // The app registers the device again: it is a visitor with the device's token.
        assertTrue(AppDriver.waitFor(() -> server.accounts.forDevice(ListUtils.getDeviceId2()) != null
                && server.accounts.forDevice(ListUtils.getDeviceId2()).token.equals(AuthHolder.auth.getToken()), 10_000));
        // The confirm button is looked up by id in every window, because the dialog's view may not
        // be in the top screen's window.
        AppDriver.tap(inWindows(null, R.id.tv_confirm));
        assertTrue(AppDriver.waitFor(() -> !(AppDriver.top() instanceof OffSiteDialogActivity), 10_000));
        // After confirming, the app must be left in visitor mode rather than logged in as tester.
        assertTrue(PlayerApplication.appContext.isVisitor());
    }

    @Test
    public void homeNoticeShowsTheStandInsNotice() throws Exception {
        start();
        assertTrue(MainScreenTest.shows("公告"));
        // Searched by text across windows, since the notice is shown as a dialog over the main
        // screen.
        assertTrue(inWindows("查看", 0) != null);
        AppDriver.tap(inWindows("查看", 0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AppWebViewActivity, 10_000));
        assertEquals(page("notice"), loadedUrl());
    }

    @Test
    public void webPagesRestoredAfterTheScreenTurnsLoadTheirAddress() throws Exception {
        start();
        assertTrue(MainScreenTest.shows("公告"));
        AppDriver.tap(inWindows("查看", 0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AppWebViewActivity, 10_000));
        assertEquals(page("notice"), loadedUrl());
        // The system makes the screen again from its saved state: its page is restored (and the screen adds a new one).
        FragmentActivity screen = (FragmentActivity) AppDriver.recreate();
        // Gathers the WebViews of every AppWebFragment that has set up its agentWeb; a fragment
        // whose agentWeb is still null is left out of the list.
        Supplier<List<WebView>> webs = () -> screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppWebFragment && ((AppWebFragment) f).agentWeb != null)
                .map(f -> ((AppWebFragment) f).agentWeb.getWebCreator().getWebView()).collect(Collectors.toList());
        // The wait's result is not checked; the two asserts after it fail if the list stayed empty
        // or if any restored page has the wrong address.
        AppDriver.waitFor(() -> !webs.get().isEmpty() && webs.get().stream().allMatch(w -> shadowOf(w).getLastLoadedUrl() != null), 10_000);
        assertFalse(webs.get().isEmpty());
        // Every WebView found, the restored one and the newly added one, must have loaded the
        // notice page.
        for (WebView web : webs.get()) assertEquals(page("notice"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void unknownLinkKindLeavesTheScreenAndOuterLinksGoToTheBrowser() throws Exception {
        start();
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_found));
        assertTrue(MainScreenTest.shows("敬请期待"));
        AppDriver.tap(MainScreenTest.viewWithText("敬请期待"));
        // An entry of a link kind the app does not handle still reports its click (w4), and the
        // main screen stays on top.
        assertTrue(AppDriver.waitFor(() -> server.accounts.adClicks("w4") == 1, 10_000));
        assertTrue(AppDriver.top() instanceof MainActivity);
        AppDriver.tap(MainScreenTest.viewWithText("推广官网"));
        // Read straight after the tap with no wait, so the browser intent must already be recorded
        // by the time the tap returns.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page("promo"), browser.getDataString());
        // No component is set, so the system picks the handler for the VIEW action, not one of the
        // app's own screens.
        assertNull(browser.getComponent());
    }

    @Test
    public void declinedRestartKeepsTheApp() throws Exception {
        start();
        Activity main = AppDriver.top();
        // The restart dialog is started directly from the main screen rather than reached through
        // the app's own flow.
        main.startActivity(new Intent(main, RestartAppDialogActivity.class));
        assertTrue(MainScreenTest.shows("重启应用"));
        AppDriver.tap(inWindows("取消", 0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() == main, 10_000));
        // Cancelling must not start any other activity: the queue of started activities is empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The dialog's text must be gone from every shown window, not only from the top screen.
        assertNull(inWindows("重启应用", 0));
    }

    @Test
    public void watchVideoLinkOpensTheShortVideoFeed() throws Exception {
        start();
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_found));
        assertTrue(MainScreenTest.onTop("看视频"));
        AppDriver.tap(MainScreenTest.viewWithText("看视频"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SingleFragmentActivity, 10_000));
        // The host screen is generic, so the test checks that its first fragment is the short
        // video feed.
        assertTrue(((FragmentActivity) AppDriver.top()).getSupportFragmentManager().getFragments().get(0) instanceof ShortVideoFragment);
        assertTrue(MainScreenTest.onTop("短视频 1 清晨的街"));
        assertTrue(AppDriver.waitFor(() -> server.accounts.adClicks("w5") == 1, 10_000));
    }

    @Test
    public void pageBridgeAnswersWithTheSignedInUserAndOpensLinks() throws Exception {
        start();
        assertTrue(AppDriver.waitFor(() -> shown(AppDriver.top().getWindow().getDecorView(), XBanner.class) != null, 15_000));
        AppDriver.tap(shown(AppDriver.top().getWindow().getDecorView(), XBanner.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AppWebViewActivity, 10_000));
        // Called only for its wait, so the WebView exists and has a URL before it is looked up.
        loadedUrl();
        WebView web = shown(AppDriver.top().getWindow().getDecorView(), WebView.class);
        // The page calls the objects the app gave its WebView, under both names.
        WebAppBridge bridge = (WebAppBridge) shadowOf(web).getJavascriptInterface("Android");
        // Both names must map to the same bridge object, not merely to two objects of the same
        // class.
        assertTrue(bridge == shadowOf(web).getJavascriptInterface("SupportBridge"));
        // The auth payload is a JSON string carrying the same token, device id and 32-character
        // sign as the customer service URL.
        JSONObject auth = new JSONObject(bridge.getAuthPayload());
        assertEquals(AuthHolder.auth.getToken(), auth.getString("mmtoken"));
        assertEquals(ListUtils.getDeviceId(), auth.getString("mmdeviceid"));
        assertEquals(32, auth.getString("mmsign").length());
        assertEquals(ListUtils.getDeviceId(), bridge.getDeviceId());
        // A kumimi deep link given to the bridge opens the star list, just as the found tab's
        // entry does.
        bridge.openDeepLink("kumimi://star/starList");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof StarsActivity, 10_000));
    }

    @Test
    public void gameHallFloatMenuBackLeavesThePage() throws Exception {
        start();
        WelfareTest.openActivity("游戏大厅", GameWebViewActivity.class);
        // The game page's uid query parameter is the userId of the account the server registered
        // for this device.
        String user = server.accounts.forDevice(ListUtils.getDeviceId2()).userId;
        assertEquals(page("game?uid=" + user), loadedUrl());
        // The float menu opens by tapping the logo's parent view, not the logo itself.
        AppDriver.tap((View) AppDriver.view(R.id.logo).getParent());
        AppDriver.tap(MainScreenTest.viewWithText("返回"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
    }

    @Test
    public void gameWalletStartOpensTheSignedSportsPageWithItsFloatMenu() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        Accounts.Account tester = server.accounts.seed("tester", "secret");
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        assertTrue(StartTest.passSplash());
        // The game hall's float menu leads to the game wallet, whose start asks for the game token.
        WelfareTest.openActivity("游戏大厅", GameWebViewActivity.class);
        AppDriver.tap((View) AppDriver.view(R.id.logo).getParent());
        // In the float menu, 充值 leads to the game wallet, whose start button asks for the game
        // token before the sports page opens.
        AppDriver.tap(MainScreenTest.viewWithText("充值"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof GameWalletActivity, 10_000));
        AppDriver.tap(AppDriver.view(R.id.v_start));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AppWebSportActivity, 10_000));
        Uri url = Uri.parse(loadedUrl());
        assertEquals(page("sport"), url.buildUpon().clearQuery().build().toString());
        // The sports URL carries the seeded account's userId, the app's current token and
        // isLogin=true, with a 32-character sign.
        assertEquals(tester.userId, url.getQueryParameter("userId"));
        assertEquals("true", url.getQueryParameter("isLogin"));
        assertEquals(AuthHolder.auth.getToken(), url.getQueryParameter("token"));
        assertEquals(32, url.getQueryParameter("sign").length());
        // The float menu's dot is a window of its own, so it is found among the windows; get()
        // throws and fails the test if no DotImageView window exists.
        AppDriver.tap(AppDriver.windows().stream().filter(w -> w instanceof DotImageView).findFirst().get());
        // 返回 in the float menu leaves the sports page and returns to the game wallet.
        AppDriver.tap(inWindows("返回", 0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof GameWalletActivity, 10_000));
    }
}
