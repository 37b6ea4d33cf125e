package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.widget.SmartPickVideo;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ListUtils;
import unnamed.Logger2;

/** The movie screen: opening, playing by the access rules, buying and switching lines, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MovieTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void stop() {
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** Starts the app logged in as a seeded account, a VIP for a day when vip. */
    static Accounts.Account logIn(BackendServer server, int coins, boolean vip) throws Exception {
        Accounts.Account account = server.accounts.seed("tester", "secret");
        server.accounts.creditCoins("tester", coins);
        if (vip) account.vipUntil = System.currentTimeMillis() / 1000L + 86400L;
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        assertTrue(StartTest.passSplash());
        return account;
    }

    /** From the home tab, taps the movie of this title and waits for its screen and its detail page. */
    static MoviesDetailActivity open(String title) throws Exception {
        assertTrue(MainScreenTest.shows(title));
        AppDriver.tap(MainScreenTest.viewWithText(title));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MoviesDetailActivity, 10_000));
        MoviesDetailActivity screen = (MoviesDetailActivity) AppDriver.top();
        // The detail page comes with the movie's answer, after the screen opens.
        AppDriver.view(screen, R.id.tv_view_num);
        return screen;
    }

    /** Taps the view with this text in the topmost window that shows it (a dialog before the screen). */
    static void tap(String text) throws Exception {
        assertTrue(MainScreenTest.shows(text));
        List<View> windows = AppDriver.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = MainScreenTest.viewWithText(windows.get(i), text);
            if (found != null) {
                AppDriver.tap(found);
                return;
            }
        }
        throw new AssertionError("No view with " + text);
    }

    /** Presses the back key on the topmost window (a dialog closes). */
    private static void back() throws InterruptedException {
        List<View> windows = AppDriver.windows();
        View top = windows.get(windows.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppDriver.waitFor(() -> AppDriver.windows().size() < windows.size(), 10_000));
    }

    static boolean plays(android.app.Activity screen) throws InterruptedException {
        SmartPickVideo player = screen.findViewById(R.id.video_player);
        return AppDriver.waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 20_000);
    }

    /** Waits until a player loaded a playlist whose URL ends so. */
    private boolean loaded(String end) throws InterruptedException {
        return AppDriver.waitFor(() -> server.accounts.playlists().stream().anyMatch(u -> u.endsWith(end)), 20_000);
    }

    private static boolean shown(MoviesDetailActivity screen, int id) {
        return AppDriver.onScreen(screen.findViewById(id));
    }

    @Test
    public void freeMovieOpensWithTheStandInsDetailsAndPlays() throws Exception {
        assertTrue(StartTest.passSplash());
        MoviesDetailActivity screen = open("电影 23");
        assertTrue(MainScreenTest.shows("完整版时长：41:59"));
        assertTrue(MainScreenTest.shows("科幻"));
        // A visitor gets the roll ad's countdown first; then the player loads the first quality through m3u8raw.
        assertTrue(MainScreenTest.shows("5S VIP可关闭该广告"));
        assertTrue(server.accounts.playlists().isEmpty());
        assertTrue(loaded("/hls/1023.m3u8?q=low"));
        assertTrue(plays(screen));
        // A guessed movie opens on the same screen, and the end of the play is reported.
        tap("电影 11");
        assertTrue(AppDriver.waitFor(() -> "1011".equals(screen.id), 10_000));
        assertTrue(loaded("/hls/1011.m3u8?q=low"));
        Accounts.Account visitor = server.accounts.forDevice(ListUtils.getDeviceId());
        assertTrue(AppDriver.waitFor(() -> { synchronized (server.accounts) { return !server.accounts.movieState(visitor).plays.isEmpty(); } }, 10_000));
        assertEquals("1023", server.accounts.movieState(visitor).plays.get(0)[0]);
    }

    @Test
    public void vipMovieGivesAVisitorOnePreviewThenTheBuyVipState() throws Exception {
        assertTrue(StartTest.passSplash());
        MoviesDetailActivity screen = open("电影 21");
        tap("试看");
        assertTrue(loaded("/hls/1021-preview.m3u8?q=low"));
        assertTrue(MainScreenTest.shows("开通会员 观看完整版"));
        // The one-segment preview ends, and the screen offers to go back.
        tap("返回");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        // addPlay has no preview left: the buy-VIP state.
        MoviesDetailActivity again = open("电影 21");
        tap("试看");
        assertTrue(AppDriver.waitFor(() -> shown(again, R.id.rl_fail_view), 10_000));
        assertEquals("试看结束，开通会员观看完整视频", ((TextView) again.findViewById(R.id.fail_tips)).getText().toString());
        assertFalse(shown(again, R.id.tv_retry));
    }

    @Test
    public void vipMoviePlaysForAVipWithoutTheRollAd() throws Exception {
        logIn(server, 0, true);
        MoviesDetailActivity screen = open("电影 24");
        assertTrue(loaded("/hls/1024.m3u8?q=low"));
        assertTrue(plays(screen));
        assertFalse(shown(screen, R.id.rl_top_adv));
        // A VIP may pick a VIP quality.
        tap("标清");
        tap("超清");
        assertTrue(loaded("/hls/1024.m3u8?q=up"));
    }

    @Test
    public void leavingAPlayingMovieSavesWhereItWas() throws Exception {
        logIn(server, 0, true);
        MoviesDetailActivity screen = open("电影 24");
        assertTrue(plays(screen));
        SmartPickVideo player = screen.findViewById(R.id.video_player);
        assertTrue(AppDriver.waitFor(() -> player.getCurrentPositionWhenPlaying() >= 500, 10_000));
        back();
        assertTrue((Long) Logger2.get(0L, "play_time1024") >= 500);
    }

    @Test
    public void qualityGateKeepsAVisitorOnTheFreeQuality() throws Exception {
        assertTrue(StartTest.passSplash());
        MoviesDetailActivity screen = open("电影 23");
        assertTrue(plays(screen));
        tap("标清");
        tap("高清");
        assertTrue(MainScreenTest.shows("今日观看次数已用完，开通会员无限观看"));
        assertFalse(server.accounts.playlists().stream().anyMatch(u -> u.endsWith("?q=mid")));
    }

    @Test
    public void buyingAPaidMovieTakesTheCoinsAndPlaysIt() throws Exception {
        Accounts.Account account = logIn(server, 30, false);
        MoviesDetailActivity screen = open("电影 20");
        tap("¥30 立即购买");
        assertTrue(loaded("/hls/1020.m3u8?q=low"));
        assertTrue(plays(screen));
        assertEquals(0, account.coins);
    }

    @Test
    public void tooFewCoinsBuyNothingButATicketDoes() throws Exception {
        Accounts.Account account = logIn(server, 10, false);
        server.accounts.creditTickets("tester", 1);
        MoviesDetailActivity screen = open("电影 20");
        tap("¥30 立即购买");
        assertTrue(MainScreenTest.shows("购买失败，余额不足"));
        assertEquals(10, account.coins);
        assertFalse(account.bought.contains("1020"));
        back();
        tap("观影券");
        assertTrue(plays(screen));
        // The movie plays with no roll ad over it.
        assertFalse(screen.findViewById(R.id.rl_top_adv).isShown());
        // The whole movie (two one-second segments), not the preview.
        assertEquals(2000, ((SmartPickVideo) screen.findViewById(R.id.video_player)).getDuration());
        assertEquals(0, server.accounts.movieState(account).tickets);
    }

    @Test
    public void lineSwitchGivesThePlayerTheOtherLinesUrl() throws Exception {
        assertTrue(StartTest.passSplash());
        MoviesDetailActivity screen = open("电影 23");
        assertTrue(plays(screen));
        tap("切换线路");
        tap("线路2");
        assertTrue(loaded("https://localhost:" + BackendServer.PORT + "/hls/1023.m3u8"));
        assertTrue(plays(screen));
    }
}
