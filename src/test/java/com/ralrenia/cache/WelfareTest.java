package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.ui.page.activity.ExchangeCenterActivity;
import com.ralrenia.cache.ui.page.activity.WelfareCenterActivity;
import com.ralrenia.cache.ui.page.integral.IntegralActivity;
import com.ralrenia.cache.ui.page.integral.IntegralOrderListActivity;
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanActivity;
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanDetailActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.seckill.SeckillActivity;
import com.ralrenia.cache.ui.page.seckill.SeckillDetailActivity;
import com.ralrenia.cache.ui.widget.SmartPickVideo;
import com.ralrenia.cache.widget.MoMoTabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;

/** The found tab's activities: welfare, recharge gifts, the points mall, the flash sale and the group buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WelfareTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void stop() {
        try {
            AppDriver.closeAll();
        } finally {
            if (server != null) server.stop();
        }
    }

    /** From the main screen, taps the found tab's activity of this title and waits for its screen. */
    static void openActivity(String title, Class<? extends Activity> screen) throws Exception {
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_found));
        assertTrue(title, AppDriver.waitFor(() -> foundEntry(title) != null, 15_000));
        AppDriver.tap(foundEntry(title));
        assertTrue(AppDriver.waitFor(() -> screen.isInstance(AppDriver.top()), 20_000));
    }

    /** The found tab's activity of this title, its row scrolled onto the screen; null until its title is wholly shown. */
    private static View foundEntry(String title) {
        RecyclerView list = AppDriver.top().findViewById(R.id.rly_ad);
        if (list == null || list.getAdapter() == null) return null;
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) if (title.equals(((AdDataItem) items.get(i)).getTitle())) list.scrollToPosition(i);
        View entry = MainScreenTest.viewWithText(title);
        Rect shown = new Rect();
        // A row with its picture is tall: the title at the list's foot is tapped once the scroll has brought it wholly in.
        return entry != null && entry.getGlobalVisibleRect(shown) && shown.height() == entry.getHeight() ? entry : null;
    }

    /** The words of the latest toast that shows the app's own toast view. */
    private static String toastWords() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null : String.valueOf(((TextView) toast.getView().findViewById(R.id.tvTips)).getText());
    }

    /** From the main screen, exchanges one 观影券 in the points mall. */
    private static void exchangeTicket() throws Exception {
        openActivity("积分商城", IntegralActivity.class);
        assertTrue(MainScreenTest.onTop("观影券"));
        AppDriver.tap(AppDriver.view(((RecyclerView) AppDriver.view(AppDriver.top(), R.id.recyclerView)).getChildAt(0), R.id.tv_exchange));
        assertTrue(AppDriver.waitFor(() -> WebTest.inWindows(null, R.id.numberBtn) != null, 10_000));
        AppDriver.tap(WebTest.inWindows(null, R.id.btn_confirm));
    }

    /** From the main screen, taps the running flash sale's movie and its buy button. */
    private static void buyOnSale() throws Exception {
        openActivity("整点秒杀", SeckillActivity.class);
        assertTrue(MainScreenTest.onTop("电影 10"));
        AppDriver.tap(MainScreenTest.viewWithText("电影 10"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SeckillDetailActivity, 10_000));
        assertTrue(MainScreenTest.shows("秒杀价5抢购"));
        AppDriver.tap(AppDriver.view(R.id.btn_seckillBuy));
    }

    /**
     * Waits until the sale pager is still on the page that shows this movie: the other page's movie
     * is wholly off the screen (pages sit side by side, and a page's offset need not be 0).
     */
    private static boolean pagerShows(String shown, String gone) throws InterruptedException {
        return AppDriver.waitFor(() -> MainScreenTest.viewWithText(shown) != null && MainScreenTest.viewWithText(gone) == null, 15_000);
    }

    private static String text(int id) {
        return ((TextView) AppDriver.top().findViewById(id)).getText().toString();
    }

    @Test
    public void foundTabListsTheActivities() throws Exception {
        MovieTest.logIn(server, 0, false);
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_found));
        for (String title : new String[] {"我的福利", "充值赠送", "积分商城", "整点秒杀", "聚划算"}) {
            assertTrue(title, AppDriver.waitFor(() -> foundEntry(title) != null, 15_000));
        }
    }

    @Test
    public void claimedRebateRaisesTheBalance() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        server.accounts.addRebate("tester", LocalDate.now().minusDays(1).toString(), "棋牌", 1000, 12.5);
        openActivity("我的福利", WelfareCenterActivity.class);
        assertTrue(MainScreenTest.shows("12.50元（待领取）"));
        assertTrue(MainScreenTest.onTop("棋牌"));
        assertTrue(AppDriver.waitFor(() -> "12.50元".equals(text(R.id.tv_available)), 10_000));
        AppDriver.tap(AppDriver.view(R.id.tv_receive));
        assertTrue(AppDriver.waitFor(() -> "12.50元".equals(text(R.id.tv_all_money)), 10_000));
        assertTrue(AppDriver.waitFor(() -> "0.00元".equals(text(R.id.tv_available)), 10_000));
        assertEquals(12.5, server.accounts.welfare(account).claimed, 0.001);
    }

    @Test
    public void pointsBuyIsListedAndTakesThePoints() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        server.accounts.creditPoints("tester", 300);
        exchangeTicket();
        assertTrue(AppDriver.waitFor(() -> server.accounts.welfare(account).points == 200, 10_000));
        assertTrue(AppDriver.waitFor(() -> "兑换成功".equals(toastWords()), 10_000));
        // The mall shows the new balance, and so does the mall opened again from the found tab.
        assertTrue(AppDriver.waitFor(() -> "200".equals(text(R.id.tv_integral_amount)), 10_000));
        AppDriver.top().finish();
        openActivity("积分商城", IntegralActivity.class);
        assertEquals("200", text(R.id.tv_integral_amount));
        AppDriver.tap(AppDriver.view(R.id.btn_my_order));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof IntegralOrderListActivity, 10_000));
        assertTrue(MainScreenTest.onTop("观影券"));
    }

    @Test
    public void pointsMallShowsTheAccountsPointsAndCoins() throws Exception {
        MovieTest.logIn(server, 10, false);
        server.accounts.creditPoints("tester", 300);
        openActivity("积分商城", IntegralActivity.class);
        assertEquals("300", text(R.id.tv_integral_amount));
        assertEquals("10", text(R.id.tv_gold_amount));
    }

    @Test
    public void saleNotStartedSellsAtTheOriginalPrice() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 50, false);
        openActivity("整点秒杀", SeckillActivity.class);
        assertTrue(pagerShows("电影 10", "电影 20"));
        // The last tab is the 20:00 sale, which has not started.
        AppDriver.tap(((MoMoTabLayout) AppDriver.view(R.id.segmentTab)).getTitleView(2));
        assertTrue(pagerShows("电影 20", "电影 10"));
        AiTest.tapStill("电影 20");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SeckillDetailActivity, 10_000));
        assertTrue(MainScreenTest.shows("原价30抢购"));
        // The list says 距开始; the detail claims no state it can't tell.
        assertFalse(AppDriver.texts().contains("距结束"));
        AppDriver.tap(AppDriver.view(R.id.btn_seckillBuy));
        assertTrue(AppDriver.waitFor(() -> account.coins == 20, 10_000));
        assertTrue(account.bought.contains("1020"));
    }

    @Test
    public void flashSaleBuyTakesTheCoinsAndTheMoviePlays() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 10, false);
        buyOnSale();
        assertTrue(AppDriver.waitFor(() -> account.coins == 5, 20_000));
        // A person closes the purchase's card before watching.
        AppDriver.tap(AppDriver.view(R.id.btn_cancel));
        // The screen pauses a player that is ready before addPlay's answer lets the movie be seen
        // (isCanSee); a person then taps play.
        SmartPickVideo player = AppDriver.view(R.id.video_player);
        assertTrue(AppDriver.waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
                || player.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE, 20_000));
        if (player.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) AppDriver.tap(player.getStartButton());
        assertTrue(MovieTest.plays(AppDriver.top()));
    }

    @Test
    public void groupBuyTakesTheCoinsAndItsMoviesPlay() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 20, false);
        openActivity("聚划算", JuhuasuanActivity.class);
        assertTrue(MainScreenTest.onTop("剧集合辑"));
        AppDriver.tap(AppDriver.view(R.id.btn_lookDetail));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof JuhuasuanDetailActivity, 10_000));
        assertTrue(MainScreenTest.onTop("剧集 01"));
        AppDriver.tap(AppDriver.view(R.id.btn_buy));
        assertTrue(AppDriver.waitFor(() -> account.coins == 5, 10_000));
        assertTrue(AppDriver.waitFor(() -> "已购买".equals(text(R.id.btn_buy)), 10_000));
        AppDriver.tap(AppDriver.view(R.id.btn_cancel));
        AppDriver.tap(MainScreenTest.viewWithText("剧集 01"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MoviesDetailActivity, 10_000));
        assertTrue(MovieTest.plays(AppDriver.top()));
    }

    @Test
    public void openedGiftIsExchanged() throws Exception {
        server.accounts.seed("friend", "secret");
        String friendsCode = server.accounts.addGift("friend", 2, "7");
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        server.accounts.addGift("tester", 1, "20");
        // A person closes the home notice and the account card before tapping the gift, shown once listed.
        MovieTest.tap("关闭");
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        MineTest.closeAccountCard();
        assertTrue(AppDriver.waitFor(() -> AppDriver.onScreen(MineTest.mine(R.id.iv_bottom)), 15_000));
        AppDriver.tap(MineTest.mine(R.id.iv_bottom));
        assertTrue(MainScreenTest.shows("恭喜您获得金币红包"));
        AppDriver.tap(WebTest.inWindows(null, R.id.btn_open));
        assertTrue(AppDriver.waitFor(() -> account.coins == 20, 10_000));
        // The friend's gift is exchanged by its code.
        AppDriver.tap(MineTest.mine(R.id.btn_exchange));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof ExchangeCenterActivity, 10_000));
        // A person waits for the records (the opened gift) before exchanging the friend's code.
        assertTrue(AppDriver.waitFor(() -> {
            RecyclerView records = MainScreenTest.shownList(AppDriver.top().getWindow().getDecorView());
            return records != null && records.getChildCount() == 1;
        }, 10_000));
        ((EditText) AppDriver.view(R.id.et_code)).setText(friendsCode);
        AppDriver.tap(AppDriver.view(R.id.tv_confirm));
        assertTrue(AppDriver.waitFor(account::isVip, 10_000));
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.shownList(AppDriver.top().getWindow().getDecorView()).getChildCount() == 2, 10_000));
    }

    @Test
    public void tooFewPointsBuyNothing() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        server.accounts.creditPoints("tester", 50);
        exchangeTicket();
        // The app's own toast view tells why.
        assertTrue(AppDriver.waitFor(() -> "积分不足".equals(toastWords()), 10_000));
        assertEquals(50, server.accounts.welfare(account).points);
        assertTrue(server.accounts.welfare(account).orders.isEmpty());
    }

    @Test
    public void tooFewCoinsBuyNoFlashSale() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 2, false);
        buyOnSale();
        assertTrue(MainScreenTest.shows("购买失败，余额不足"));
        assertEquals(2, account.coins);
        assertTrue(account.bought.isEmpty());
    }

    @Test
    public void endedSaleOpensNoDetail() throws Exception {
        MovieTest.logIn(server, 10, false);
        openActivity("整点秒杀", SeckillActivity.class);
        assertTrue(pagerShows("电影 10", "电影 15"));
        // The first tab is the 10:00 sale, which has ended; its page is tapped once the pager is still.
        AppDriver.tap(((MoMoTabLayout) AppDriver.view(R.id.segmentTab)).getTitleView(0));
        assertTrue(pagerShows("电影 15", "电影 10"));
        AiTest.tapStill("电影 15");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
