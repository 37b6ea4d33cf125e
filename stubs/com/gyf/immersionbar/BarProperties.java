// Stand-in for ImmersionBar (com.gyf.immersionbar), which no registry here serves: only what the app calls.
package com.gyf.immersionbar;

public class BarProperties {
    private final boolean notchScreen;
    private final int statusBarHeight;

    BarProperties(boolean notchScreen, int statusBarHeight) {
        this.notchScreen = notchScreen;
        this.statusBarHeight = statusBarHeight;
    }

    public boolean isNotchScreen() {
        return notchScreen;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
