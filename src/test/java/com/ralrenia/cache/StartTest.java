/*
 * Launches the app under Robolectric and checks where the splash leads: with no backend, a failure
 * message with a retry; with a local BackendServer, device registration or a saved login.
 * passSplash is also called by other test classes as their way to reach the main screen. Tests
 * that need a backend start it themselves, and the @After method closes every screen before
 * stopping it.
 */
package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralrenia.cache.ui.page.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.BackendServer;
import unnamed.AuthHolder;
import unnamed.ListUtils;

/** The start job: the splash, from the manifest's launcher, with and without the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Stays null in the test that runs without a backend, which is why stopServer checks it.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** Taps the splash ad's button once its countdown ends; true when the main screen is open. */
    static boolean passSplash() throws Exception {
        AppDriver.launch();
        // Polls for up to 60 seconds. Because && binds tighter than ||, an open MainActivity ends
        // the wait without any button; otherwise the jump button must be enabled and read 点击进入.
        boolean ready = AppDriver.waitFor(() -> {
            TextView jump = AppDriver.top().findViewById(f4bzgksh10.onci.q6l5agx.R.id.tv_jump);
            return AppDriver.top() instanceof MainActivity || jump != null && jump.isEnabled() && "点击进入".contentEquals(jump.getText());
        }, 60_000);
        // Nothing is tapped if the main screen is already open or the wait timed out; the final
        // wait alone decides the result.
        if (ready && !(AppDriver.top() instanceof MainActivity)) {
            AppDriver.tap(AppDriver.top().findViewById(f4bzgksh10.onci.q6l5agx.R.id.tv_jump));
        }
        boolean main = AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000);
        // Prints the top screen and its texts, so a failing caller can see where the app stopped.
        if (!main) System.out.println("Not on the main screen: " + AppDriver.top() + " " + AppDriver.texts());
        return main;
    }

    @Test
    public void noLineAnswersShowsAllLinesFailedWithRetry() throws Exception {
        // No server is started in this test, so the launch is expected to end on the failure text
        // and its retry button.
        AppDriver.launch();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts().contains("再试一次"), 60_000));
        assertTrue(AppDriver.texts().contains("所有线路获取失败"));
    }

    @Test
    public void startRegistersTheDeviceAndOpensTheMainScreen() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        assertTrue(passSplash());
        // The account the server registered for this device must hold the token the app now uses.
        Accounts.Account device = server.accounts.forDevice(ListUtils.getDeviceId2());
        assertNotNull(device);
        assertEquals(device.token, AuthHolder.auth.getToken());
    }

    @Test
    public void savedAccountLogsInWithItsPassword() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        server.accounts.seed("tester", "secret");
        // Saved before launch, so the app is expected to log in as the seeded account and use that
        // account's token.
        PlayerApplication.appContext.saveLoginCredentials("tester", "secret");
        assertTrue(passSplash());
        assertEquals(server.accounts.find("tester").token, AuthHolder.auth.getToken());
    }

    @Test
    public void wrongSavedPasswordClearsTheSavedLogin() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        server.accounts.seed("tester", "secret");
        PlayerApplication.appContext.saveLoginCredentials("tester", "wrong");
        AppDriver.launch();
        // A rejected login must empty the saved password, and the saved account name is checked to
        // be empty too.
        assertTrue(AppDriver.waitFor(() -> PlayerApplication.appContext.getLoginPwd().isEmpty(), 60_000));
        assertEquals("", PlayerApplication.appContext.getLoginAccount());
    }
}
