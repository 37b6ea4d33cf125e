package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonObject;

import com.luck.picture.lib.utils.DoubleUtils;
import com.ralrenia.cache.ui.ai2.AIMainActivity;
import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.ai2.place.AIMyShareActivity;
import com.ralrenia.cache.ui.ai2.place.AiRechargeCenter;
import com.ralrenia.cache.ui.ai2.place.AiRechargeRecordActivity;
import com.ralrenia.cache.ui.page.ai2.record.AIRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.AppConfig;

/** AI creation of the AI edition (the ui/ai2 screens): a build of an AI channel, which the stand-in binds the device to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Ai2Test {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        server.accounts.seed("tester", "secret");
        server.accounts.boundChannel = "mm19";
        buildChannel("mm19");
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1_000_000L);
        assertTrue(StartTest.passSplash());
        assertTrue(AppConfig.isAi2());
    }

    @After
    public void stop() {
        try {
            AppDriver.closeAll();
        } finally {
            buildChannel("mm40");
            if (server != null) server.stop();
        }
    }

    /** The build's channel code: AppConfig's lazy value, "mm40" in this build, as a build of another channel has it. */
    static void buildChannel(String code) {
        AppConfig.lazyChannelCode$delegate.getValue();
        ReflectionHelpers.setField(AppConfig.lazyChannelCode$delegate, "_value", code);
    }

    @Test
    public void aiTabAndCreationShowTheAiEditionsPages() throws Exception {
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_ai));
        assertTrue(MainScreenTest.onTop("热门玩法"));
        // The tab's page lists its rows: its banner, not 加载失败.
        AppDriver.view(((FragmentActivity) AppDriver.top()).getSupportFragmentManager().findFragmentByTag("main_tab_5").getView(), R.id.banner);
        AiTest.openCreation();
        assertTrue(AppDriver.top() instanceof AIMainActivity);
        // The first bottom tab of the AI edition's navigation is its imagine page.
        assertTrue(AppDriver.waitFor(() -> ((AIMainActivity) AppDriver.top()).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof AIImagineFragment && f.isVisible()), 15_000));
        assertTrue(MainScreenTest.onTop("海边写真"));
        // Its last bottom tab, the seventh of the AI edition's navigation, is the account page.
        AiTest.bottomTab(6);
        assertTrue(MainScreenTest.onTop("作品记录"));
    }

    /** Uploads a picture on the open template screen and places the order; its dialog opens the AI edition's records. */
    private JsonObject orderWithAnUpload() throws Exception {
        AiTest.upload("img/avatar-2.png");
        Accounts.AiState ai = server.accounts.aiOf("tester");
        AiTest.tapText("生成");
        AiTest.tapText("查看记录");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIRecordActivity, 10_000));
        return ai.orders.get(0);
    }

    /** The records open on the order's kind, and the order shows among its finished ones. */
    private static void showsInTheRecords(String kind, JsonObject order) throws Exception {
        assertTrue(kind, AppDriver.waitFor(() -> MainScreenTest.viewWithText(kind) != null && MainScreenTest.viewWithText(kind).isSelected(), 10_000));
        AiTest.tapText(kind);
        AiTest.tapStill("成功");
        assertTrue(MainScreenTest.onTop("订单号：" + order.get("orderNo").getAsString()));
    }

    /** From this bottom tab's template, an order with an uploaded picture shows in the records as its kind. */
    private void templateOrderShowsInTheRecords(int tab, String template, String type, String kind) throws Exception {
        AiTest.openCreation();
        AiTest.bottomTab(tab);
        assertTrue(template, AppDriver.waitFor(() -> AiTest.picture(template), 10_000));
        AiTest.tapStill(template);
        JsonObject order = orderWithAnUpload();
        assertEquals(type, order.get("type").getAsString());
        showsInTheRecords(kind, order);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device: the legacy mode makes a bitmap of any bytes
    public void faceSwapOrderShowsInTheRecords() throws Exception {
        templateOrderShowsInTheRecords(1, "古风仕女", "2", "图片换脸");
    }

    @Test
    public void sceneOrderIsAVideoFaceSwapInTheRecords() throws Exception {
        templateOrderShowsInTheRecords(4, "海边漫步", "3", "视频换脸");
    }

    @Test
    public void clothingOrderShowsInTheRecords() throws Exception {
        AiTest.openCreation();
        AiTest.bottomTab(3);
        JsonObject order = orderWithAnUpload();
        assertEquals("1", order.get("type").getAsString());
        showsInTheRecords("AI脱衣", order);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device: the legacy mode makes a bitmap of any bytes
    public void imagineOrderShowsInTheRecords() throws Exception {
        AiTest.openCreation();
        // A tag and a style picked.
        AiTest.tapText("长发");
        AiTest.tapText("写实");
        AiTest.tapText("生成");
        AiTest.tapText("查看记录");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIRecordActivity, 10_000));
        JsonObject order = server.accounts.aiOf("tester").orders.get(0);
        assertEquals("5", order.get("type").getAsString());
        showsInTheRecords("AI绘画", order);
        assertTrue(AppDriver.waitFor(() -> AiTest.picture("订单号：" + order.get("orderNo").getAsString()), 10_000));
    }

    @Test
    public void aiVipIsBoughtWithTheAiCoinsTheTestSets() throws Exception {
        server.accounts.creditAiCoins("tester", 50);
        AiTest.openCreation();
        AiTest.bottomTab(5);
        assertTrue(MainScreenTest.onTop("AI月卡"));
        AiTest.tapText("立即开通");
        AiTest.tapText("AI币");
        AiTest.tapText("确认支付");
        Accounts.AiState ai = server.accounts.aiOf("tester");
        assertTrue(AppDriver.waitFor(() -> ai.vipUntil > System.currentTimeMillis() / 1000, 10_000));
        assertEquals(20, ai.coins);
        AiTest.paymentNoticeIsReadAndClosed();
    }

    @Test
    public void placeMenuOpensTheShareScreenWithTheAccountsCode() throws Exception {
        AiTest.openCreation();
        AiTest.bottomTab(6);
        AiTest.tapText("AI邀请好友");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIMyShareActivity, 10_000));
        assertTrue(MainScreenTest.onTop(server.accounts.promoCode(server.accounts.find("tester"))));
    }

    @Test
    public void rechargeCenterShowsTheAiCoinsAndItsUnpaidOrderWaitsInTheRecords() throws Exception {
        server.accounts.creditAiCoins("tester", 50);
        AiTest.openCreation();
        AiTest.bottomTab(6);
        assertTrue(MainScreenTest.onTop("作品记录"));
        AppDriver.tap(AppDriver.view(R.id.mtv_recharge_now));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AiRechargeCenter, 10_000));
        assertTrue(MainScreenTest.onTop("¥50"));
        Accounts.AiState ai = server.accounts.aiOf("tester");
        AiTest.rechargeWaitsInTheRecords(ai, AiRechargeRecordActivity.class);
        // The coins stay as the test set them.
        assertEquals(50, ai.coins);
    }
}
