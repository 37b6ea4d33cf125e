// Stand-in for ImmersionBar (com.gyf.immersionbar), which no registry here serves: only what the app calls.
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sets a window's status and navigation bars (colours, icon shade, hiding) and pads a title bar
 * or the content below the status bar; each with(...) starts from the defaults and init applies.
 */
public final class ImmersionBar {
    private static final int FLAG_FITS_DEFAULT = 0;
    private static final int FLAG_FITS_TITLE = 1;
    private static final int FLAG_FITS_SYSTEM_WINDOWS = 4;

    /** Top padding already added to a view, so a repeated init does not add it twice. */
    private static final Map<View, Integer> PADDED = new WeakHashMap<>();

    private final Activity activity;
    private final Window window;
    public final BarParams barParams = new BarParams();
    public int fitsStatusBarType = FLAG_FITS_DEFAULT;
    public boolean keyboardTempEnable;
    private View titleBarView;
    private OnBarListener onBarListener;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    /** Nothing is held for a dialog between with and destroy, so there is nothing to release. */
    public static void destroy(Activity activity, Dialog dialog) {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    public ImmersionBar titleBar(View view) {
        if (view != null) {
            if (fitsStatusBarType == FLAG_FITS_DEFAULT) {
                fitsStatusBarType = FLAG_FITS_TITLE;
            }
            titleBarView = view;
        }
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        barParams.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColor) {
        barParams.navigationBarColor = ContextCompat.getColor(activity, navigationBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        barParams.statusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean navigationBarDarkIcon) {
        barParams.navigationBarDarkIcon = navigationBarDarkIcon;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        barParams.barHide = barHide;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        barParams.fullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        barParams.fits = fits;
        if (!fits) {
            fitsStatusBarType = FLAG_FITS_DEFAULT;
        } else if (fitsStatusBarType == FLAG_FITS_DEFAULT) {
            fitsStatusBarType = FLAG_FITS_SYSTEM_WINDOWS;
        }
        return this;
    }

    public ImmersionBar setOnBarListener(OnBarListener onBarListener) {
        this.onBarListener = onBarListener;
        return this;
    }

    public void init() {
        boolean darkFont = barParams.autoStatusBarDarkModeEnable
                ? isLight(barParams.statusBarColor) : barParams.statusBarDarkFont;
        boolean darkIcon = barParams.autoNavigationBarDarkModeEnable
                ? isLight(barParams.navigationBarColor) : barParams.navigationBarDarkIcon;
        int statusBarColor = barParams.statusBarColor;
        int navigationBarColor = barParams.navigationBarColor;
        if (darkFont && barParams.autoStatusBarDarkModeEnable && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            statusBarColor = ColorUtils.blendARGB(statusBarColor, Color.BLACK, barParams.autoStatusBarDarkModeAlpha);
        }
        if (darkIcon && barParams.autoNavigationBarDarkModeEnable && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            navigationBarColor = ColorUtils.blendARGB(navigationBarColor, Color.BLACK, barParams.autoNavigationBarDarkModeAlpha);
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(barParams.fullScreen ? Color.TRANSPARENT : navigationBarColor);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (barParams.fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (darkIcon) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (barParams.barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else if (barParams.barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        if (barParams.keyboardEnable && keyboardTempEnable) {
            window.setSoftInputMode(barParams.keyboardMode);
        }

        int statusBarHeight = getStatusBarHeight(activity);
        if (fitsStatusBarType == FLAG_FITS_TITLE && titleBarView != null) {
            padTop(titleBarView, statusBarHeight, true);
        } else if (fitsStatusBarType == FLAG_FITS_SYSTEM_WINDOWS && barParams.fits) {
            View content = window.findViewById(android.R.id.content);
            if (content != null) {
                padTop(content, statusBarHeight, false);
            }
        }

        if (onBarListener != null) {
            WindowInsets insets = window.getDecorView().getRootWindowInsets();
            boolean notch = insets != null && insets.getDisplayCutout() != null;
            onBarListener.onBarChange(new BarProperties(notch, statusBarHeight));
        }
    }

    private static boolean isLight(int color) {
        return Color.alpha(color) != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** Moves the view's content below the status bar; a title bar of fixed height grows by as much. */
    private static void padTop(View view, int statusBarHeight, boolean growFixedHeight) {
        Integer done = PADDED.get(view);
        int add = statusBarHeight - (done == null ? 0 : done);
        if (add == 0) {
            return;
        }
        PADDED.put(view, statusBarHeight);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + add, view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (growFixedHeight && params != null && params.height > 0) {
            params.height += add;
            view.setLayoutParams(params);
        }
    }
}
