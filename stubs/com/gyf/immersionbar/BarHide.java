// Stand-in for ImmersionBar (com.gyf.immersionbar), which no registry here serves: only what the app calls.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
