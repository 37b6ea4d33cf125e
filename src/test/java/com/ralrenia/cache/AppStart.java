package com.ralrenia.cache;

import android.app.Activity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not part of the test run): starts the app from its manifest, lets
 * it run for a while (past the splash ad when the backend runs), prints the texts its screen shows and saves a picture of it. The backend
 * stand-in runs with it unless -Dbackend=off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = "off".equals(System.getProperty("backend"))
                ? null : BackendServer.start(BackendServer.PORT);
        // With the backend, the splash ad's button is tapped once its countdown ends.
        if (server == null) AppDriver.launch(); else StartTest.passSplash();
        AppDriver.waitFor(() -> false, Long.getLong("app.seconds", 20) * 1000);
        Activity top = AppDriver.top();
        System.out.println("=== Screen of " + top.getClass().getName());
        for (String text : AppDriver.texts()) System.out.println(text);
        File png = AppDriver.screenshot(new File("target/app-start.png"));
        System.out.println("=== Picture: " + png.getAbsolutePath());
        if (server != null) server.stop();
    }
}
