package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ralrenia.cache.ui.ai.place.AiRechargeCenter;
import com.ralrenia.cache.ui.ai.place.AiRechargeRecordActivity;
import com.ralrenia.cache.ui.page.ai.record.AIRecordActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ralrenia.cache.ui.ai.AIMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DnsHostManager;
import unnamed.LoadingDialog;
import unnamed.RequestManager;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;

/** AI creation (the ui/ai screens) from the app's start against the stand-in's AI host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AiTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        server.accounts.seed("tester", "secret");
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        // PictureSelector drops a pick within 600 ms of its last one by the clock that restarts
        // with each test: its last pick time is set back.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1_000_000L);
        assertTrue(StartTest.passSplash());
    }

    @After
    public void stop() {
        try {
            AppDriver.closeAll();
        } finally {
            if (server != null) server.stop();
        }
    }

    /** Opens the AI creation screen from the mine tab's AI entry. */
    static void openCreation() throws Exception {
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        MineTest.closeAccountCard();
        tapStill("我的AI");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIMainActivity, 15_000));
        // The stand-in's AI main-page ad opens over the screen; a person closes it.
        assertTrue(AppDriver.waitFor(() -> WebTest.inWindows(null, R.id.iv_close) != null, 15_000));
        AppDriver.tap(WebTest.inWindows(null, R.id.iv_close));
        // The screen's AI requests carry the token the app asks for as it opens; a person's orders come after it.
        assertTrue(AppDriver.waitFor(() -> !DnsHostManager.getToken().isEmpty(), 15_000));
    }

    /** The view on screen with this text in the topmost window that shows it (dialogs over the activity). */
    private static View shown(String text) {
        List<View> windows = AppDriver.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = MainScreenTest.viewWithText(windows.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** True once the row that shows this text draws its picture: a loaded bitmap, not the placeholder. */
    static boolean picture(String text) {
        for (View row = shown(text); row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            ImageView icon = row.findViewById(R.id.iv_icon);
            if (icon != null) return icon.getDrawable() instanceof BitmapDrawable;
        }
        return false;
    }

    /** Waits for the text in any window, then taps it. */
    static void tapText(String text) throws InterruptedException {
        boolean shown = AppDriver.waitFor(() -> shown(text) != null, 15_000);
        if (!shown) System.out.println("Not shown: " + text + " in " + AppDriver.texts());
        assertTrue(text, shown);
        AppDriver.tapFound(() -> shown(text));
    }

    /** Waits for the text to stand still on screen (a pager that slides catches a tap), then taps it. */
    static void tapStill(String text) throws InterruptedException {
        int[] last = {-1, -1};
        assertTrue(text, AppDriver.waitFor(() -> {
            View view = shown(text);
            if (view == null) return false;
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            boolean still = at[0] == last[0] && at[1] == last[1];
            last[0] = at[0];
            last[1] = at[1];
            return still;
        }, 15_000));
        AppDriver.tapFound(() -> shown(text));
    }

    /** The imagine page's blind box picks one tag of each titled group once the tags are in: the picks show. */
    private static void awaitBlindBox() throws InterruptedException {
        assertTrue(MainScreenTest.onTop("长发"));
        RecyclerView picks = AppDriver.view(R.id.rv_select_tags);
        assertTrue(AppDriver.waitFor(() -> picks.getChildCount() > 0, 15_000));
    }

    /** With no free draw and no coins, an imagine order offers the recharge: its screen opens. */
    private void openRechargeForADraw() throws Exception {
        server.accounts.aiOf("tester").freeTimes.put("5", 0);
        openCreation();
        awaitBlindBox();
        tapText("生成");
        tapText("去充值");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AiRechargeCenter, 10_000));
    }

    /** Taps the creation screen's bottom tab at this position of the host's navigation. */
    static void bottomTab(int position) throws InterruptedException {
        // The bottom bar comes after the page, which may have top tabs of its own.
        ViewGroup bar = (ViewGroup) AppDriver.view(R.id.v_fore).getParent().getParent();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar.findViewById(R.id.tab_layout)).getChildAt(0);
        // The tabs are the host's nav pictures: they take their size once loaded.
        assertTrue(AppDriver.waitFor(() -> tabs.getChildCount() > position && AppDriver.onScreen(tabs.getChildAt(position)), 15_000));
        AppDriver.tap(tabs.getChildAt(position));
    }

    /**
     * Picks this file in the open image picker. PictureSelector's gallery can't list media under
     * Robolectric: the pick is handed to the result callback the library would call.
     */
    static void pick(String file) throws Exception {
        assertTrue(AppDriver.waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null, 10_000));
        OnResultCallbackListener<LocalMedia> listener = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        Path picked = Files.createTempFile("face", file.substring(file.lastIndexOf('.')));
        Files.copy(Path.of("stubs/server/media").resolve(file), picked, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ArrayList<LocalMedia> result = new ArrayList<>();
        LocalMedia media = LocalMedia.generateLocalMedia(picked.toString(), "image/png");
        // A picker with a crop step hands the cropped copy on as the cut path.
        media.setCutPath(picked.toString());
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        // A person picks once the open screens have their answers in: a screen's list coming after
        // the upload's answer would draw its pictures again without the new one.
        Map<?, ?> calls = ReflectionHelpers.getStaticField(RequestManager.class, "calls");
        assertTrue(AppDriver.waitFor(() -> {
            synchronized (calls) {
                return calls.keySet().stream().noneMatch(tag -> tag instanceof Activity && !((Activity) tag).isDestroyed()
                        || tag instanceof Fragment && ((Fragment) tag).isAdded());
            }
        }, 15_000));
        listener.onResult(result);
        // The upload's answer is the app's once its loading dialog is gone.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof LoadingDialog && dialog.isShowing()), 15_000));
    }

    /** Uploads this picture on the open template screen; a person orders once the screen shows it chosen. */
    static void upload(String file) throws Exception {
        tapText("上传");
        pick(file);
        assertTrue(AppDriver.waitFor(() -> {
            ViewGroup strip = (ViewGroup) WebTest.inWindows(null, R.id.rv_temp);
            for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
                // The chosen picture, drawn in its slot.
                if (strip.getChildAt(i).findViewById(R.id.sv_temp).isShown()
                        && ((ImageView) strip.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable) return true;
            }
            return false;
        }, 10_000));
    }

    @Test
    public void imagineOrderGoesInWithTheBlindBoxTags() throws Exception {
        openCreation();
        awaitBlindBox();
        tapText("生成");
        assertTrue(AppDriver.waitFor(() -> shown("提交成功") != null, 15_000));
        JsonObject order = server.accounts.aiOf("tester").orders.get(0);
        assertEquals("5", order.get("type").getAsString());
        assertTrue(order.get("drawTags").getAsString().matches("(长发|短发),汉服,(海边|城市)"));
    }

    @Test
    public void faceSwapOrderTakesAFreeTimeAndShowsInTheRecords() throws Exception {
        openCreation();
        bottomTab(1);
        tapText("图片");
        // The pager slides to the pictures page.
        tapStill("古风仕女");
        upload("img/avatar-2.png");
        Accounts.AiState ai = server.accounts.aiOf("tester");
        tapText("生成");
        tapText("查看记录");
        JsonObject order = ai.orders.get(0);
        assertEquals("2", order.get("type").getAsString());
        assertEquals(ai.materials.get(0).get("url").getAsString(), order.get("materialPicture").getAsString());
        assertEquals(0, (int) ai.freeTimes.get("2"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIRecordActivity, 10_000));
        tapText("图片换脸");
        tapText("生成成功");
        assertTrue(MainScreenTest.onTop("订单号：" + order.get("orderNo").getAsString()));
    }

    @Test
    public void clothingOrderGoesInWithAnUploadedPicture() throws Exception {
        openCreation();
        bottomTab(2);
        upload("img/avatar-2.png");
        Accounts.AiState ai = server.accounts.aiOf("tester");
        tapText("生成");
        assertTrue(AppDriver.waitFor(() -> shown("提交成功") != null, 15_000));
        JsonObject order = ai.orders.get(0);
        assertEquals("1", order.get("type").getAsString());
        assertEquals(ai.materials.get(0).get("url").getAsString(), order.get("materialPicture").getAsString());
    }

    @Test
    public void aiVipIsBoughtWithTheAiCoinsTheTestSets() throws Exception {
        server.accounts.creditAiCoins("tester", 50);
        openCreation();
        bottomTab(4);
        assertTrue(MainScreenTest.onTop("AI月卡"));
        tapText("立即开通");
        tapText("AI币");
        tapText("确认支付");
        Accounts.AiState ai = server.accounts.aiOf("tester");
        assertTrue(AppDriver.waitFor(() -> ai.vipUntil > System.currentTimeMillis() / 1000, 10_000));
        assertEquals(20, ai.coins);
        assertTrue(AppDriver.waitFor(() -> shown("温馨提示") != null, 10_000));
        paymentNoticeIsReadAndClosed();
    }

    @Test
    public void placeMenuOpensTheRecords() throws Exception {
        openCreation();
        bottomTab(5);
        tapText("作品记录");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIRecordActivity, 10_000));
        assertTrue(MainScreenTest.onTop("AI绘画"));
    }

    @Test
    public void aFinishedRecordIsDeletedFromTheRecords() throws Exception {
        openCreation();
        awaitBlindBox();
        tapText("生成");
        tapText("查看记录");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIRecordActivity, 10_000));
        tapText("AI绘画");
        tapText("生成成功");
        // The pager slides to the finished orders' page.
        tapStill("删除");
        assertTrue(AppDriver.waitFor(() -> server.accounts.aiOf("tester").orders.isEmpty(), 10_000));
        // The record's delete row goes once the stand-in has dropped the order.
        assertTrue(AppDriver.waitFor(() -> shown("删除") == null, 10_000));
    }

    @Test
    public void withNoFreeTimeAndNoCoinsTheOrderOffersTheRecharge() throws Exception {
        openRechargeForADraw();
        assertTrue(server.accounts.aiOf("tester").orders.isEmpty());
    }

    /** The payment notice says that what was bought comes within minutes, and goes on 我知道了. */
    static void paymentNoticeIsReadAndClosed() throws InterruptedException {
        assertTrue(AppDriver.waitFor(() -> shown("支付成功后，会员卡或AI币将在5分钟内到账，请勿重复支付！") != null, 10_000));
        tapText("我知道了");
        assertTrue(AppDriver.waitFor(() -> shown("我知道了") == null, 10_000));
    }

    /** On the open recharge center, a recharge of the first amount waits in the records this screen opens. */
    static void rechargeWaitsInTheRecords(Accounts.AiState ai, Class<?> records) throws Exception {
        RecyclerView amounts = AppDriver.view(R.id.rv_amount);
        assertTrue(AppDriver.waitFor(() -> amounts.getChildCount() > 0, 15_000));
        tapText("立即充值");
        assertTrue(AppDriver.waitFor(() -> ai.payments.size() == 1, 10_000));
        // The pay link opens outside the app; back on the screen its notice says when the coins come, and goes.
        paymentNoticeIsReadAndClosed();
        tapText("交易记录");
        assertTrue(AppDriver.waitFor(() -> records.isInstance(AppDriver.top()), 15_000));
        // The pay link never pays: the recharge waits.
        assertTrue(MainScreenTest.onTop("充值30AI币"));
        assertTrue(AppDriver.texts().contains("等待"));
    }

    @Test
    public void anAiCoinRechargePlacesAnOrderThatWaitsInTheRecords() throws Exception {
        openRechargeForADraw();
        Accounts.AiState ai = server.accounts.aiOf("tester");
        rechargeWaitsInTheRecords(ai, AiRechargeRecordActivity.class);
        // No coins come.
        assertEquals(0, ai.coins);
    }

    @Test
    public void anOrderWhosePictureIsGoneShowsFailed() throws Exception {
        openCreation();
        bottomTab(2);
        tapText("上传");
        pick("img/avatar-3.png");
        Accounts.AiState ai = server.accounts.aiOf("tester");
        assertTrue(AppDriver.waitFor(() -> ai.materials.size() == 1, 10_000));
        tapText("生成");
        assertTrue(AppDriver.waitFor(() -> shown("查看记录") != null, 15_000));
        // The picture is deleted before the order is rendered.
        synchronized (server.accounts) {
            ai.materials.clear();
        }
        tapText("查看记录");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof AIRecordActivity, 10_000));
        tapText("生成失败");
        assertTrue(MainScreenTest.onTop("素材已删除，生成失败"));
    }

    @Test
    public void anUploadThatIsNoPictureIsRefused() throws Exception {
        openCreation();
        bottomTab(2);
        tapText("上传");
        pick("video/sample-0.ts");
        assertTrue(AppDriver.waitFor(() -> "图片格式不支持".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        assertTrue(server.accounts.aiOf("tester").materials.isEmpty());
    }

    @Test
    public void aiTabAndCreationShowTheHostsNavigation() throws Exception {
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_ai));
        assertTrue(MainScreenTest.onTop("热门玩法"));
        assertTrue(MainScreenTest.onTop("新手福利"));
        openCreation();
        // The first bottom tab of the host's navigation is imagine.
        assertTrue(MainScreenTest.shows("热门话题"));
        // Logged in, the screen's first requests tell of no expired login.
        assertFalse(ShadowToast.showedToast("登录已过期，请重新登录"));
    }
}
