package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.ui.fragment.MineFragment;

import com.ralrenia.cache.ui.page.main.WebViewHtmlDataActivity;
import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import com.ralrenia.cache.ui.page.mine.NoticeActivity;
import com.ralrenia.cache.ui.page.mine.SettingsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.AppCache;

/** The mine tab, its sign-in, messages and notices, settings and invite, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MineTest {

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

    /** Logged in (with coins, a VIP when vip), on the mine tab, its account dialog saved and closed. */
    private void openMine(int coins, boolean vip) throws Exception {
        MovieTest.logIn(server, coins, vip);
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        closeAccountCard();
        assertTrue(MainScreenTest.onTop("tester"));
    }

    /** Saves the account card (AccountQrDialog) where it shows, as it asks, and sees it closed. */
    static void closeAccountCard() throws InterruptedException {
        // It shows as the mine tab's page is made while the account is not saved (a new install's
        // first visit), its save button enabled once the card's code is drawn.
        if (AppCache.isSaveAccount()) return;
        assertTrue(AppDriver.waitFor(() -> inDialog(R.id.btn_save) != null && inDialog(R.id.btn_save).isEnabled(), 15_000));
        AppDriver.tap(inDialog(R.id.btn_save));
        // Where its picture can't be stored (here no media store takes it) the card stays: its close icon then.
        if (inDialog(R.id.iv_close) != null) AppDriver.tap(inDialog(R.id.iv_close));
        assertTrue(AppDriver.waitFor(() -> inDialog(R.id.btn_save) == null, 10_000));
    }

    /** Closes the account card by its close control in the card's own window (another window can stand above it). */
    static void closeCard() throws InterruptedException {
        assertTrue(AppDriver.waitFor(() -> inDialog(R.id.tv_login_name) != null, 15_000));
        AppDriver.tap(AppDriver.view(inDialog(R.id.tv_login_name).getRootView(), R.id.iv_close));
    }

    /** The shown view of this id in the topmost dialog window that has one, or null. */
    static View inDialog(int id) {
        List<View> windows = AppDriver.windows();
        for (int i = windows.size() - 1; i > 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /** The mine tab's view of this id: the other tabs' lists hold views of some of its ids too. */
    static View mine(int id) {
        for (Fragment tab : ((FragmentActivity) AppDriver.top()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment && tab.getView() != null) return tab.getView().findViewById(id);
        }
        return null;
    }

    /** The unread dot of the list row with this title. */
    private static View unreadDot(String title) {
        return ((View) MainScreenTest.viewWithText(title).getParent()).findViewById(R.id.v_red_point);
    }

    private static boolean toasted(String text) throws InterruptedException {
        return AppDriver.waitFor(() -> ShadowToast.showedToast(text), 20_000);
    }

    @Test
    public void mineTabShowsTheAccountsVipAndBalances() throws Exception {
        openMine(120, true);
        server.accounts.creditGameGold("tester", 35);
        assertTrue(MainScreenTest.onTop("立即续费"));
        assertTrue(MainScreenTest.onTop("120.00"));
        // The game balance is asked for again when the tab comes back into view.
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_home));
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        assertTrue(MainScreenTest.onTop("35.00"));
        // A grid entry opens its screen.
        AppDriver.tap(MainScreenTest.viewWithText("系统设置"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SettingsActivity, 10_000));
    }

    @Test
    public void signingInMarksTheDayOnceADay() throws Exception {
        openMine(0, false);
        assertTrue(MainScreenTest.onTop("第1天"));
        RecyclerView days = (RecyclerView) mine(R.id.grid_view);
        assertFalse(days.getChildAt(0).isSelected());
        AppDriver.tap(MainScreenTest.viewWithText("签到"));
        assertTrue(toasted("签到成功"));
        // Day 1's reward, 10 coins, is in the wallet.
        assertTrue(AppDriver.waitFor(() -> "10.00".contentEquals(((TextView) mine(R.id.tv_wallet_money)).getText()), 10_000));
        assertTrue(AppDriver.waitFor(() -> ((RecyclerView) mine(R.id.grid_view)).getChildAt(0).isSelected(), 10_000));
        assertFalse(((RecyclerView) mine(R.id.grid_view)).getChildAt(1).isSelected());
        // A second sign-in the same day: the stand-in refuses it and the app shows why.
        AppDriver.tap(MainScreenTest.viewWithText("签到"));
        assertTrue(toasted("今日已签到"));
        assertEquals(10, server.accounts.find("tester").coins);
    }

    @Test
    public void aReadMessageLosesItsDot() throws Exception {
        openMine(0, false);
        server.accounts.sendMessage("tester", "系统消息", "您的反馈已处理");
        // Unread messages and notices show the mine tab's dot.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top().findViewById(R.id.v_main_mine_dot).isShown(), 10_000));
        AppDriver.tap(mine(R.id.iv_msg));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof NoticeActivity, 10_000));
        assertTrue(MainScreenTest.onTop("系统消息"));
        assertTrue(unreadDot("系统消息").isShown());
        AppDriver.tap(MainScreenTest.viewWithText("系统消息"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof WebViewHtmlDataActivity, 10_000));
        assertEquals("您的反馈已处理", AppDriver.top().getIntent().getStringExtra(WebViewHtmlDataActivity.EXTRA_TYPE));
        AppDriver.top().finish();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof NoticeActivity, 10_000));
        assertTrue(AppDriver.waitFor(() -> !unreadDot("系统消息").isShown(), 10_000));
        AppDriver.top().finish();
        assertTrue(AppDriver.waitFor(() -> !AppDriver.top().findViewById(R.id.v_main_mine_dot).isShown(), 10_000));
    }

    @Test
    public void aLoadMoreOnTheMessagesEnds() throws Exception {
        openMine(0, false);
        server.accounts.sendMessage("tester", "系统消息", "您的反馈已处理");
        AppDriver.tap(mine(R.id.iv_msg));
        assertTrue(MainScreenTest.onTop("系统消息"));
        View parent = MainScreenTest.viewWithText("系统消息");
        while (!(parent instanceof SmartRefreshLayout)) parent = (View) parent.getParent();
        SmartRefreshLayout refresh = (SmartRefreshLayout) parent;
        assertTrue(refresh.autoLoadMore());
        // The footer stops once the page is answered, so another pull loads again.
        assertTrue(AppDriver.waitFor(() -> refresh.getState() == RefreshState.None, 10_000));
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void theCurrentVersionIsTheNewest() throws Exception {
        openMine(0, false);
        AppDriver.tap(MainScreenTest.viewWithText("系统设置"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SettingsActivity, 10_000));
        assertTrue(MainScreenTest.onTop("最新版本"));
        AppDriver.tap(MainScreenTest.viewWithText("检查更新"));
        assertTrue(toasted("当前已是最新版本"));
    }

    @Test
    public void aCacheClearWhoseConfigRequestFailsShowsTheErrorAndKeepsTheSize() throws Exception {
        openMine(0, false);
        // Something in the cache, so the size row shows more than nothing.
        Files.write(new File(AppDriver.top().getCacheDir(), "kept.bin").toPath(), new byte[64 * 1024]);
        AppDriver.tap(MainScreenTest.viewWithText("系统设置"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SettingsActivity, 10_000));
        assertTrue(MainScreenTest.onTop("最新版本"));
        String size = ((TextView) AppDriver.view(R.id.setting_size_pg_t)).getText().toString();
        // The config the clear asks for first now fails.
        server.route("/api/app/getConfigV1", call -> {
            throw new BackendServer.Failure(Accounts.REFUSED, "配置获取失败");
        });
        AppDriver.tap(MainScreenTest.viewWithText("清除缓存"));
        MovieTest.tap("提交");
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("配置获取失败") || ShadowToast.showedToast("缓存清理成功"), 20_000));
        assertFalse(ShadowToast.showedToast("缓存清理成功"));
        assertEquals(size, ((TextView) AppDriver.view(R.id.setting_size_pg_t)).getText().toString());
    }

    /** Publishes version 1.1 in the stand-in and opens its offer from the settings' version check. */
    private void openUpdateOffer() throws Exception {
        server.accounts.release(2, "1.1", "修复问题");
        openMine(0, false);
        AppDriver.tap(MainScreenTest.viewWithText("系统设置"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SettingsActivity, 10_000));
        assertTrue(MainScreenTest.onTop("发现新版本"));
        AppDriver.tap(MainScreenTest.viewWithText("检查更新"));
        assertTrue(AppDriver.waitFor(() -> inDialog(R.id.tv_confirm) != null, 10_000));
    }

    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        openUpdateOffer();
        assertEquals("立即更新", ((TextView) inDialog(R.id.tv_confirm)).getText().toString());
    }

    @Test
    public void aDownloadedUpdateInstallsUnlessItsChecksumIsWrong() throws Exception {
        openUpdateOffer();
        // The device has 4 GB free where the APK goes (Robolectric's file system reports none).
        Context app = AppDriver.top().getApplicationContext();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        ShadowStatFs.registerStats(dir, 1 << 20, 1 << 20, 1 << 20);
        AppDriver.tap(inDialog(R.id.tv_confirm));
        // The account's card opens over the offer while the APK downloads; once done it offers to install.
        assertTrue(AppDriver.waitFor(() -> "立即安装".equals(((TextView) inDialog(R.id.tv_confirm)).getText().toString()), 30_000));
        closeCard();
        AppDriver.tap(inDialog(R.id.tv_cancel));
        AppDriver.tap(MainScreenTest.viewWithText("检查更新"));
        assertTrue(AppDriver.waitFor(() -> inDialog(R.id.tv_confirm) != null, 10_000));
        assertEquals("立即安装", ((TextView) inDialog(R.id.tv_confirm)).getText().toString());
        AppDriver.tap(inDialog(R.id.tv_cancel));
        // The file on disk no longer matches the MD5 the download kept: it is offered again.
        Files.writeString(new File(dir, app.getString(R.string.app_name) + "1.1.apk").toPath(), "broken");
        AppDriver.tap(MainScreenTest.viewWithText("检查更新"));
        assertTrue(AppDriver.waitFor(() -> inDialog(R.id.tv_confirm) != null, 10_000));
        assertEquals("立即更新", ((TextView) inDialog(R.id.tv_confirm)).getText().toString());
    }

    @Test
    public void inviteScreenSharesTheAccountsCodeAndLink() throws Exception {
        openMine(0, false);
        String code = server.accounts.promoCode(server.accounts.find("tester"));
        AppDriver.tap(MainScreenTest.viewWithText("邀请好友"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MyShareActivity, 10_000));
        assertTrue(MainScreenTest.onTop(code));
        // The share card (the code's only one): its QR code holds the invite link, its sheet copies the code.
        assertTrue(AccountTest.qrText(AppDriver.view(R.id.iv_my_share_qr)).endsWith("/page/promo?code=" + code));
        AppDriver.tap(MainScreenTest.viewWithText("分享"));
        MovieTest.tap("复制链接");
        assertTrue(AppDriver.waitFor(() -> inDialog(R.id.dialog_share_copy) == null, 10_000));
        ClipboardManager clipboard = (ClipboardManager) AppDriver.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUnknownInviteCodeIsRefusedAndAFriendsIsBound() throws Exception {
        server.accounts.seed("friend", "secret");
        String code = server.accounts.promoCode(server.accounts.find("friend"));
        openMine(0, false);
        AppDriver.tap(MainScreenTest.viewWithText("填写好友邀请码"));
        EditText input = (EditText) inDialog(R.id.et_code);
        input.setText("NOSUCH");
        MovieTest.tap("提交");
        assertTrue(toasted("邀请码无效"));
        input.setText(code);
        MovieTest.tap("提交");
        // Bound, the dialog closes.
        assertTrue(AppDriver.waitFor(() -> inDialog(R.id.et_code) == null, 10_000));
        assertEquals(server.accounts.find("friend"), server.accounts.invitedBy("tester"));
    }
}
