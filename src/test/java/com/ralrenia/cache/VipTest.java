package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralrenia.cache.ui.page.dialogAct.PaySuccessfulDialogActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;
import com.ralrenia.cache.ui.page.vip.RechargeActivity;
import com.ralrenia.cache.ui.page.vip.RechargeHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;

/** VIP bought with coins, coins recharged through the stand-in's pay link, and the recharge history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VipTest {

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

    /** Logs in with these coins and opens the VIP screen from a movie's buy-VIP bar. */
    private Accounts.Account vipScreen(int coins) throws Exception {
        Accounts.Account account = MovieTest.logIn(server, coins, false);
        MovieTest.open("电影 23");
        MovieTest.tap("开通VIP 免广告观看");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MyVipActivity, 10_000));
        return account;
    }

    /** Picks the plan and pays for it with coins. */
    private static void payWithCoins(String plan) throws Exception {
        MovieTest.tap(plan);
        MovieTest.tap("立即开通");
        MovieTest.tap("金币支付");
        MovieTest.tap("确认支付");
    }

    @Test
    public void buyingVipWithCoinsMakesTheAccountVipAndTakesThePrice() throws Exception {
        Accounts.Account account = vipScreen(100);
        payWithCoins("月卡");
        assertTrue(MainScreenTest.shows("开通成功"));
        assertTrue(account.isVip());
        assertEquals(70, account.coins);
        // The plans reload with the account's new state: the button renews.
        assertTrue(MainScreenTest.shows("立即续费"));
    }

    /** The next page the app opens outside itself (a browser's VIEW intent), as it opens it. */
    private static Intent opened() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) return next;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void tooFewCoinsLeadToARechargeWhosePayLinkCreditsNothingAndShowsUnpaid() throws Exception {
        Accounts.Account account = vipScreen(10);
        payWithCoins("月卡");
        // The stand-in refuses: the account stays a non-VIP and the code offers to recharge.
        assertTrue(MainScreenTest.shows("金币余额不足，请先充值"));
        assertFalse(account.isAnyVip());
        assertEquals(10, account.coins);
        MovieTest.tap("立即充值");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof RechargeActivity, 10_000));
        MovieTest.tap("微信支付");
        MovieTest.tap("200");
        MovieTest.tap("立即充值");
        Intent pay = opened();
        Accounts.Order order = server.accounts.orders(account).get(0);
        assertEquals("https://127.0.0.1:" + BackendServer.PORT + "/pay/order/" + order.id, pay.getDataString());
        assertEquals("200", order.amount);
        // The pay page pays nothing: the order stays unpaid and the coins stay.
        assertFalse(order.paid);
        assertEquals(10, account.coins);
        MovieTest.tap("充值记录");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof RechargeHistoryActivity, 10_000));
        assertTrue(MainScreenTest.shows("微信支付充值"));
        assertTrue(MainScreenTest.shows("+200"));
        assertTrue(MainScreenTest.shows("等待"));
    }

    @Test
    public void rechargeHistoryComesBackWithBothPagesAndTheirListsAfterTheScreenTurns() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        server.accounts.addOrder(account, "支付宝", "30");
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        MineTest.closeAccountCard();
        AppDriver.tap(AppDriver.view(R.id.rl_wallet));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof RechargeActivity, 10_000));
        MovieTest.tap("充值记录");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof RechargeHistoryActivity, 10_000));
        assertTrue(MainScreenTest.shows("支付宝充值"));
        // The system makes the screen again from its saved state, its two pages restored.
        assertTrue(AppDriver.recreate() instanceof RechargeHistoryActivity);
        assertTrue(MainScreenTest.shows("金额合计：¥0.00  成功充值：0笔"));
        assertTrue(MainScreenTest.shows("支付宝充值"));
        MovieTest.tap("消费记录");
        assertTrue(MainScreenTest.shows("暂无数据"));
    }

    @Test
    public void superVipPlanMakesASuperVipNotAPlainVip() throws Exception {
        Accounts.Account account = vipScreen(500);
        payWithCoins("至尊年卡");
        assertTrue(MainScreenTest.shows("开通成功"));
        assertTrue(account.isSuperVip());
        assertFalse(account.isVip());
        assertEquals(200, account.coins);
        assertTrue(MainScreenTest.shows("超级会员"));
    }

    @Test
    public void thePayDialogAndThenTheSuccessDialogComeBackAfterTheScreenTurns() throws Exception {
        Accounts.Account account = vipScreen(500);
        // The preselected plan is the last one, 至尊年卡, as it is again on the remade screen.
        MovieTest.tap("立即开通");
        assertTrue(MainScreenTest.shows("立即支付 300元"));
        assertTrue(AppDriver.recreate() instanceof MyVipActivity);
        assertTrue(MainScreenTest.shows("立即支付 300元"));
        assertTrue(MainScreenTest.shows("充值遇到问题请联系在线客服"));
        assertTrue(MainScreenTest.shows("支付宝"));
        assertTrue(MainScreenTest.shows("微信支付"));
        MovieTest.tap("金币支付");
        MovieTest.tap("确认支付");
        assertTrue(MainScreenTest.shows("开通成功"));
        assertTrue(account.isSuperVip());
        assertTrue(AppDriver.recreate() instanceof MyVipActivity);
        assertTrue(MainScreenTest.shows("开通成功"));
    }

    @Test
    public void aPlanTheStandInNoLongerOffersIsNotBought() throws Exception {
        Accounts.Account account = vipScreen(100);
        server.accounts.withdrawnPlans.add(1);
        payWithCoins("月卡");
        assertTrue(MainScreenTest.shows("套餐不存在"));
        assertFalse(account.isAnyVip());
        assertEquals(100, account.coins);
    }

    @Test
    public void aPaidOrderIsAnnouncedByThePaySuccessDialog() throws Exception {
        // A test's own call pays an order; the main screen's message check announces it.
        Accounts.Account account = server.accounts.seed("tester", "secret");
        server.accounts.payOrder(account, server.accounts.addOrder(account, "支付宝", "30"));
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        assertTrue(StartTest.passSplash());
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof PaySuccessfulDialogActivity, 10_000));
        assertTrue(MainScreenTest.shows("充值30金币已到账"));
        // The dialog is shown before its screen's own window is added: it is not the top window, so its button is found in any window.
        AppDriver.tap(AppDriver.view(R.id.tv_btn_dialog_mine_vip));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
    }
}
