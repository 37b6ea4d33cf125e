package com.ralrenia.cache;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.bean.GamesBean;
import com.ralrenia.cache.ui.page.games.GamePurseActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.mine.GameWalletActivity;
import com.ralrenia.cache.ui.page.mine.GameWalletHistoryActivity;
import com.ralrenia.cache.ui.page.web.AppWebViewActivity;
import com.ralrenia.cache.ui.page.web.GameWebViewActivity;
import com.ralrenia.cache.ui.page.withdraw.BankAddActivity;
import com.ralrenia.cache.ui.page.withdraw.BankWithdrawWaitActivity;
import com.ralrenia.cache.ui.page.withdraw.WithdrawActivity;
import com.ralrenia.cache.ui.page.withdraw.WithdrawTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.PrefsStore;
import unnamed.RightGamesAdapter;

/** The games tab, playing a game, the game wallet and withdrawing to a bank card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GameTest {

    /**
     * The guide's text is used both to find the guide and to prove it gone.
     */
    private static final String GUIDE = "点击这里充值";

    private BackendServer server;
    private Accounts.Account tester;

    @Before
    public void start() throws Exception {
        // Cleared before the server starts so that this test's first visit to the games tab shows
        // the guide.
        forgetGuides();
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void stop() {
        // The finally block stops the server even if closing screens or clearing the guide flags
        // throws, so the next test can start its own server on the same fixed port.
        try {
            AppDriver.closeAll();
            forgetGuides();
        } finally {
            if (server != null) server.stop();
        }
    }

    /** As on a new install: no account has seen the games page's guide (the store outlives a test). */
    private static void forgetGuides() {
        SharedPreferences prefs = PrefsStore.getInstance().preferences;
        SharedPreferences.Editor editor = prefs.edit();
        // Only keys with the game_guid_ prefix are removed, so other stored preferences survive;
        // all removals are queued on one editor and written by a single commit.
        for (String key : prefs.getAll().keySet()) if (key.startsWith("game_guid_")) editor.remove(key);
        editor.commit();
    }

    /** Logs in with this game balance and opens the games tab, whose first-visit guide is tapped away. */
    private void gamesTab(int gold) throws Exception {
        tester = MovieTest.logIn(server, 0, false);
        if (gold > 0) server.accounts.creditGameGold("tester", gold);
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_game));
        // The guide covers the screen, so it has to be tapped away before any other tap on the
        // tab.
        passGuide();
    }

    /** The games page's first-visit guide covers the screen until it is tapped away. */
    static void passGuide() throws InterruptedException {
        assertTrue(MainScreenTest.onTop(GUIDE));
        AppDriver.tap(MainScreenTest.viewWithText(GUIDE));
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.viewWithText(GUIDE) == null, 10_000));
    }

    private static List<String> games() {
        // Reads the adapter's items rather than the visible rows, so the titles come back in list
        // order whether or not each row is on screen.
        RightGamesAdapter adapter = (RightGamesAdapter) ((RecyclerView) AppDriver.top().findViewById(R.id.rv_right)).getAdapter();
        return ((List<?>) adapter.items).stream().map(g -> ((GamesBean) g).getTitle()).collect(Collectors.toList());
    }

    /**
     * This overload opens a screen by tapping a view id; the one below taps the word on a control.
     */
    private static void open(int id, Class<?> screen) throws InterruptedException {
        AppDriver.tap(AppDriver.view(id));
        assertTrue(screen.getSimpleName(), AppDriver.waitFor(() -> screen.isInstance(AppDriver.top()), 10_000));
    }

    /** Taps the word on a control, as a person does, and waits for the screen it opens. */
    private static void open(String word, Class<?> screen) throws Exception {
        MovieTest.tap(word);
        assertTrue(screen.getSimpleName(), AppDriver.waitFor(() -> screen.isInstance(AppDriver.top()), 10_000));
    }

    private static String text(int id) throws InterruptedException {
        return ((TextView) AppDriver.view(id)).getText().toString();
    }

    @Test
    public void gamesTabListsTheGamesAndGuidesOnTheFirstVisitOnly() throws Exception {
        gamesTab(0);
        assertTrue(MainScreenTest.onTop("热门棋牌"));
        assertTrue(MainScreenTest.onTop("捕鱼"));
        // assertEquals on lists checks order too, so the section headings must sit between their
        // games exactly as written.
        assertEquals(List.of("热门棋牌", "斗地主", "炸金花", "热门捕鱼", "捕鱼达人", "彩票"), games());
        assertTrue(MainScreenTest.onTop("欢迎来到游戏大厅"));
        // The app started again, on the same account: the tab shows no guide.
        AppDriver.top().finish();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() == null, 10_000));
        assertTrue(StartTest.passSplash());
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_game));
        assertTrue(MainScreenTest.onTop("欢迎来到游戏大厅"));
        // The marquee's answer is in: a first visit's guide would be posted now, 200 ms on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(MainScreenTest.viewWithText(GUIDE));
    }

    @Test
    public void aGameOpensItsPageOnceTheGameAccountIsRegistered() throws Exception {
        gamesTab(0);
        // The tab registers the account on the game platform and shows its player name.
        String player = "player" + tester.userId;
        assertTrue(MainScreenTest.onTop(player));
        assertEquals(player, server.accounts.gamePlayer(tester));
        assertTrue(AppDriver.waitFor(() -> games().contains("斗地主"), 10_000));
        RecyclerView list = AppDriver.view(R.id.rv_right);
        // The title's position in games() selects the list row to tap.
        AppDriver.tap(list.findViewHolderForAdapterPosition(games().indexOf("斗地主")).itemView);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AppWebViewActivity, 10_000));
        assertEquals("https://127.0.0.1:" + BackendServer.PORT + "/game/ddz?player=" + player, WebTest.loadedUrl());
        // The page's float menu leads back.
        AppDriver.tap((View) AppDriver.view(R.id.logo).getParent());
        AppDriver.tap(WebTest.inWindows("返回", 0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
    }

    @Test
    public void walletShowsTheBalanceWithTheHallsSignInBonus() throws Exception {
        MovieTest.logIn(server, 0, false);
        server.accounts.creditGameGold("tester", 100);
        // Signing in to the game hall (found tab) earns the day's bonus, once.
        WelfareTest.openActivity("游戏大厅", GameWebViewActivity.class);
        AppDriver.tap((View) AppDriver.view(R.id.logo).getParent());
        AppDriver.tap(WebTest.inWindows("充值", 0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof GameWalletActivity, 10_000));
        // 100 credited plus the 5 sign-in bonus from the game hall gives 105, shown with two
        // decimals.
        assertTrue(MainScreenTest.onTop("105.00"));
        open(R.id.tvRight, GameWalletHistoryActivity.class);
        assertTrue(MainScreenTest.onTop("签到奖励"));
        assertEquals("5", text(R.id.tv_money));
    }

    @Test
    public void aCardAddedAndAWithdrawalLowerTheBalanceAndShowInTheStatements() throws Exception {
        gamesTab(100);
        open(R.id.tv_recharge, GameWalletActivity.class);
        // Only the 100 credited in gamesTab is on the balance here, since this path does not visit
        // the game hall.
        assertTrue(MainScreenTest.onTop("100.00"));
        open("提现", WithdrawTypeActivity.class);
        open(R.id.tv_bank_withdraw, WithdrawActivity.class);
        open("添加银行卡", BankAddActivity.class);
        ((EditText) AppDriver.view(R.id.et_name)).setText("张三");
        ((EditText) AppDriver.view(R.id.et_card_no)).setText("6222020200112233");
        assertTrue(MainScreenTest.onTop("工商银行"));
        AppDriver.tap(MainScreenTest.viewWithText("工商银行"));
        AppDriver.tap(AppDriver.view(R.id.btn_submit));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof WithdrawActivity, 10_000));
        // Back on the withdraw screen, the new card's number shows that the card was stored.
        assertTrue(MainScreenTest.onTop("6222020200112233"));
        ((EditText) AppDriver.view(R.id.et_money)).setText("30");
        open(R.id.btn_submit, BankWithdrawWaitActivity.class);
        assertEquals("30", text(R.id.tv_money));
        assertEquals("6222020200112233", text(R.id.tv_bank_card));
        AppDriver.tap(AppDriver.view(R.id.btn_submit));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof WithdrawTypeActivity, 10_000));
        AppDriver.top().onBackPressed();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof GameWalletActivity, 10_000));
        MovieTest.tap("刷新");
        // After the refresh, 100 minus the 30 withdrawn is shown as 70.00.
        assertTrue(MainScreenTest.onTop("70.00"));
        open(R.id.tvRight, GameWalletHistoryActivity.class);
        assertTrue(MainScreenTest.onTop("工商银行"));
        // The statement masks the card to its last four digits: 6222020200112233 shows as ****
        // 2233.
        assertTrue(MainScreenTest.onTop("**** 2233"));
        assertEquals("30", text(R.id.tv_money));
    }

    /** Opens the screen by its route, as its callers do. */
    private static void route(String path, Class<?> screen) throws InterruptedException {
        // Navigates with no context argument, and the waitFor below confirms that the target
        // screen came to the top.
        ARouter.getInstance().build(path).navigation();
        assertTrue(screen.getSimpleName(), AppDriver.waitFor(() -> screen.isInstance(AppDriver.top()), 10_000));
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() throws Exception {
        tester = MovieTest.logIn(server, 0, false);
        server.accounts.creditGameGold("tester", 20);
        server.accounts.addBankCard(tester, "张三", "6222020200112233", "工商银行");
        route("/withdraw/bankWithdraw", WithdrawActivity.class);
        assertTrue(MainScreenTest.onTop("6222020200112233"));
        ((EditText) AppDriver.view(R.id.et_money)).setText("50");
        AppDriver.tap(AppDriver.view(R.id.btn_submit));
        // String.valueOf turns the toast's CharSequence into a String, so equals can match it
        // against the expected word.
        assertTrue(AppDriver.waitFor(() -> "余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        assertTrue(AppDriver.top() instanceof WithdrawActivity);
        // Asking for 50 against a balance of 20 must leave the balance unchanged and write no
        // statement.
        assertEquals(20, server.accounts.gameGold(tester));
        assertTrue(server.accounts.statements(tester).isEmpty());
    }

    @Test
    public void purseShowsTheWalletsBalanceWithItsSign() throws Exception {
        MovieTest.logIn(server, 0, false);
        server.accounts.creditGameGold("tester", 100);
        route("/game/purse", GamePurseActivity.class);
        // The purse shows the balance after a ￥ sign and without decimals, unlike the wallet's
        // 100.00.
        assertTrue(MainScreenTest.onTop("￥100"));
        assertEquals("￥100", text(R.id.tv_money));
    }

    @Test
    public void anEmptyCardNumberIsRefused() throws Exception {
        tester = MovieTest.logIn(server, 0, false);
        // The card number field is left empty while a name and a bank are filled in, so the number
        // is the only missing field.
        route("/withdraw/bankAdd", BankAddActivity.class);
        ((EditText) AppDriver.view(R.id.et_name)).setText("张三");
        assertTrue(MainScreenTest.onTop("工商银行"));
        AppDriver.tap(MainScreenTest.viewWithText("工商银行"));
        AppDriver.tap(AppDriver.view(R.id.btn_submit));
        assertTrue(AppDriver.waitFor(() -> "请输入正确的银行卡号".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        assertTrue(AppDriver.top() instanceof BankAddActivity);
        assertTrue(server.accounts.bankCards(tester).isEmpty());
    }
}
