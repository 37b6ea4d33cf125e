// Stand-in for ImmersionBar (com.gyf.immersionbar), which no registry here serves: only what the app calls.
package com.gyf.immersionbar;

import android.graphics.Color;
import android.view.WindowManager;

/** The settings one ImmersionBar applies on init; colours are resolved colour values. */
public class BarParams {
    public int statusBarColor = Color.TRANSPARENT;
    public int navigationBarColor = Color.BLACK;
    public boolean statusBarDarkFont;
    public boolean navigationBarDarkIcon;
    public boolean autoStatusBarDarkModeEnable;
    public float autoStatusBarDarkModeAlpha;
    public boolean autoNavigationBarDarkModeEnable;
    public float autoNavigationBarDarkModeAlpha;
    public boolean fullScreen;
    public BarHide barHide = BarHide.FLAG_SHOW_BAR;
    public boolean fits;
    public boolean keyboardEnable;
    public int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
}
