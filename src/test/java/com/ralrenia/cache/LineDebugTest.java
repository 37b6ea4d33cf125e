/*
 * Drives the app under Robolectric against a BackendServer started fresh for each test, and checks
 * the hidden line and CDN debug panel that opens from the settings screen's version row. Each test
 * logs in through MovieTest.logIn and walks to the settings screen with openSettings. It then taps
 * the version row through tapVersionRow and reads the screen through showsPart, which polls the
 * texts AppDriver sees. The tests pin the tap threshold: seven quick taps open the panel, six do
 * not, and a pause restarts the count. They also cover a CDN retest's counts, clearing the line
 * cache, and the invite-code path that drops the saved login.
 */
package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralrenia.cache.ui.page.dialogAct.RestartAppDialogActivity;
import com.ralrenia.cache.ui.page.mine.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;

/** The line and CDN debug panel behind the settings screen's version row, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class LineDebugTest {

    /**
     * Set in start and stopped in stop, so every test talks to its own server on
     * BackendServer.PORT.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void stop() {
        // Closes the app's screens before stopping the server, so the next test starts from a
        // closed app; the null check covers a start that threw before the field was set.
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** From the main screen (logged in), the mine tab, then its settings screen. */
    private static void openSettings() throws Exception {
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        MineTest.closeAccountCard();
        AppDriver.tap(MainScreenTest.viewWithText("系统设置"));
        // Waits up to 10 seconds for the settings activity to be on top, because the later text
        // lookups search only the top activity's views.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SettingsActivity, 10_000));
    }

    /** Taps the settings screen's version row this many times, quickly. */
    private static void tapVersionRow(int times) {
        // Each tap looks the row up again by its text, and the taps follow each other with no
        // wait, so all of them land inside the panel's counting window.
        for (int i = 0; i < times; i++) AppDriver.tap(MainScreenTest.viewWithText("检查更新"));
    }

    /** True once some text on screen holds this part. */
    private static boolean showsPart(String part) throws InterruptedException {
        // Polls for up to 20 seconds and matches with contains, so a part such as a host and port
        // is found inside a longer line; on a timeout, the visible texts are printed to help read
        // the failure.
        boolean shown = AppDriver.waitFor(() -> AppDriver.texts().stream().anyMatch(t -> t.contains(part)), 20_000);
        if (!shown) System.out.println("Not shown: " + part + " in " + AppDriver.texts());
        return shown;
    }

    @Test
    public void sevenTapsOpenThePanelWithTheStandInsLines() throws Exception {
        MovieTest.logIn(server, 0, false);
        openSettings();
        // Seven taps reach the threshold: the panel's title and the successful-start trace must
        // then show.
        tapVersionRow(7);
        assertTrue(showsPart("选线调试"));
        assertTrue(showsPart("启动成功"));
        MovieTest.tap("API");
        // The API tab must list the local server's address and port, the line the app reached at
        // start.
        assertTrue(showsPart("127.0.0.1:" + BackendServer.PORT));
        MovieTest.tap("图片CDN");
        assertTrue(showsPart("image-1"));
        MovieTest.tap("视频CDN");
        assertTrue(showsPart("video-1"));
    }

    @Test
    public void aRetestMarksTheUnansweredLineFailedAndTheServedOneWorking() throws Exception {
        MovieTest.logIn(server, 0, false);
        openSettings();
        // The extra image line is added before the panel opens, yet the first count still shows
        // one line in all; only the retest picks it up, giving one success, one failure and two
        // lines in all.
        server.accounts.addUnansweredCdnLine("image", "image-2", 2);
        tapVersionRow(7);
        MovieTest.tap("图片CDN");
        assertTrue(showsPart("成功 1 · 失败 0 · 未测 0 · 共 1"));
        MovieTest.tap("重测图片");
        assertTrue(showsPart("成功 1 · 失败 1 · 未测 0 · 共 2"));
        assertTrue(showsPart("image-2"));
        // The new line's card carries the failed badge.
        List<String> texts = AppDriver.texts();
        // Takes the first text that starts with the new line's name and finds its index; the badge
        // is read from the entry just before it, which holds while the badge is laid out ahead of
        // the name in the card.
        int card = texts.indexOf(texts.stream().filter(t -> t.startsWith("image-2")).findFirst().get());
        assertEquals("✗\n失败", texts.get(card - 1));
    }

    @Test
    public void afterClearingTheLineCacheTheNextStartSelectsAfresh() throws Exception {
        MovieTest.logIn(server, 0, false);
        openSettings();
        tapVersionRow(7);
        // Clears the cached lines, then closes the panel, so the next start has no cached line to
        // try.
        MovieTest.tap("清除线路缓存");
        MovieTest.tap("关闭");
        // The next start of the app, logged in again.
        AppDriver.closeAll();
        // Saves the credentials before passing the splash, so the restarted app logs in again on
        // its own.
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        assertTrue(StartTest.passSplash());
        openSettings();
        tapVersionRow(7);
        // The last start's trace: no cached API line to try first.
        assertTrue(showsPart("阶段1 跳过"));
        // Checks at once, with no wait, because the skip entry shown just before proves the trace
        // is already on screen.
        assertFalse(AppDriver.texts().stream().anyMatch(t -> t.contains("阶段1 缓存 API")));
    }

    @Test
    public void debugAsTheInviteCodeDropsTheLoginAndAsksForARestart() throws Exception {
        MovieTest.logIn(server, 0, false);
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        MineTest.closeAccountCard();
        // Submitting debug as the friend invite code must bring up the restart dialog and leave
        // the saved password empty.
        AppDriver.tap(MainScreenTest.viewWithText("填写好友邀请码"));
        ((EditText) MineTest.inDialog(R.id.et_code)).setText("debug");
        MovieTest.tap("提交");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof RestartAppDialogActivity, 10_000));
        assertTrue(showsPart("重启应用"));
        assertEquals("", PlayerApplication.appContext.getLoginPwd());
    }

    @Test
    public void sixTapsDoNotOpenThePanel() throws Exception {
        MovieTest.logIn(server, 0, false);
        openSettings();
        // Six taps stay one short of the seven the panel needs.
        tapVersionRow(6);
        assertFalse(AppDriver.texts().contains("选线调试"));
    }

    @Test
    public void tapsSpreadPastTheWindowStartTheCountAgain() throws Exception {
        MovieTest.logIn(server, 0, false);
        openSettings();
        tapVersionRow(3);
        // A 3.1 second pause splits the taps: 3 before it and 4 after make 7 in all, yet the panel
        // stays shut; 3 more taps bring the count after the pause to 4 + 3 = 7, which opens it.
        Thread.sleep(3_100);
        tapVersionRow(4);
        assertFalse(AppDriver.texts().contains("选线调试"));
        tapVersionRow(3);
        assertTrue(showsPart("选线调试"));
    }
}
