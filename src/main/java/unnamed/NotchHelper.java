/*
 * Drives an ImmersionBar controller for an activity or fragment and reports notch details to a
 * NotchCallback. A constructor picks the ImmersionBar constructor that matches the host type.
 * onConfigurationChanged and onResume reapply or reset the bars; updateOrientation reads the
 * callback from the controller's config, makes sure a NotchInfo exists and posts this object to
 * the decor view. run then decides whether the screen has a notch, measures its height once,
 * caches it in notchHeight, and passes the NotchInfo to the callback.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.view.DisplayCutout;

import androidx.fragment.app.Fragment;

public final class NotchHelper implements Runnable {
    /**
     * Set by updateOrientation from the controller config; run calls it without a null check, so
     * run relies on updateOrientation having stored a non-null callback and a NotchInfo.
     */
    public NotchCallback notchCallback;
    public NotchInfo notchInfo;
    /**
     * Zero means not yet measured; run measures only while it is zero, so a measured height of 0
     * is measured again on the next run.
     */
    public int notchHeight = 0;
    public ImmersionBar controller = null;

    /**
     * Accepts an Activity, an androidx Fragment or a framework Fragment; for any other object
     * controller stays null and every later method returns early.
     */
    public NotchHelper(Object obj) {
        ImmersionBar immersionBar;
        if (obj instanceof Activity) {
            if (this.controller != null) {
                return;
            }
            immersionBar = new ImmersionBar((Activity) obj);
        } else if (obj instanceof Fragment) {
            if (this.controller != null) {
                return;
            }
            // DialogFragment is tested first because it is also a Fragment and has its own
            // ImmersionBar constructor.
            immersionBar = obj instanceof androidx.fragment.app.DialogFragment
                    ? new ImmersionBar((androidx.fragment.app.DialogFragment) obj)
                    : new ImmersionBar((Fragment) obj);
        } else {
            if (!(obj instanceof android.app.Fragment) || this.controller != null) {
                return;
            }
            immersionBar = obj instanceof DialogFragment
                    ? new ImmersionBar((DialogFragment) obj)
                    : new ImmersionBar((android.app.Fragment) obj);
        }
        this.controller = immersionBar;
    }

    public NotchHelper(Activity activity, Owner owner) {
        if (this.controller == null) {
            this.controller = new ImmersionBar(activity, owner);
        }
    }

    public final void onConfigurationChanged(Configuration configuration) {
        ImmersionBar immersionBar = this.controller;
        if (immersionBar != null) {
            // Bars are applied again only on EMUI for an enabled, not destroyed controller whose
            // config has autoHide set; in every other case they are reset.
            if (Router.isEmui() && immersionBar.enabled && !immersionBar.destroyed && immersionBar.config.autoHide) {
                immersionBar.applyBar();
            } else {
                immersionBar.resetBar();
            }
            updateOrientation(configuration);
        }
    }

    public final void onResume() {
        ImmersionBar immersionBar = this.controller;
        // Nothing is done without an enabled, not destroyed controller that has a config.
        if (immersionBar == null || immersionBar.destroyed || !immersionBar.enabled || immersionBar.config == null) {
            return;
        }
        if (Router.isEmui() && immersionBar.config.hideOnRotate) {
            immersionBar.applyBar();
        } else if (immersionBar.config.barMode != 4) {
            immersionBar.applyStatusBar();
        }
    }

    public final void updateOrientation(Configuration configuration) {
        ImmersionBar immersionBar = this.controller;
        if (immersionBar == null || !immersionBar.enabled) {
            return;
        }
        NotchCallback notchCallback = immersionBar.config.notchCallback;
        this.notchCallback = notchCallback;
        // Without a callback nothing is posted, so run is not scheduled from here.
        if (notchCallback == null) {
            return;
        }
        Activity activity = immersionBar.activity;
        // NotchInfo is created lazily and then reused across calls.
        if (this.notchInfo == null) {
            this.notchInfo = new NotchInfo();
        }
        NotchInfo notchInfo = this.notchInfo;
        int i = configuration.orientation;
        notchInfo.getClass();
        if (activity.getWindowManager().getDefaultDisplay().getRotation() == 1) {
        }
        this.notchInfo.getClass();
        this.notchInfo.getClass();
        // Posting runs this object's run on the UI thread's message queue after the current call
        // returns.
        activity.getWindow().getDecorView().post(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImmersionBar immersionBar = this.controller;
        if (immersionBar == null) {
            return;
        }
        Activity activity = immersionBar.activity;
        if (activity == null) {
            return;
        }
        new KeyboardHeight(activity);
        this.notchInfo.getClass();
        this.notchInfo.getClass();
        this.notchInfo.getClass();
        this.notchInfo.getClass();
        this.notchInfo.getClass();
        boolean hasNotch;
        // A notch is assumed if either of the first two checks passes; otherwise the OPPO system
        // feature, the OPPO check, or a non-null display cutout decides.
        if (!NotchUtils.isNotchScreen(activity) && !NotchUtils.isHuaweiNotch(activity)) {
            boolean hasSystemFeature = false;
            try {
                hasSystemFeature = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } catch (Exception unused) {
            }
            hasNotch = hasSystemFeature || NotchUtils.isOppoNotch(activity) || NotchUtils.getDisplayCutout(activity) != null;
        } else {
            hasNotch = true;
        }
        this.notchInfo.hasNotch = hasNotch;
        // The height is measured only while none is cached and only when a notch was found.
        if (hasNotch && this.notchHeight == 0) {
            KeyboardHeight keyboardHeight = new KeyboardHeight(activity);
            DisplayCutout displayCutout = NotchUtils.getDisplayCutout(activity);
            int height;
            // On API 28 and above with a cutout, portrait (orientation 1) uses the top inset;
            // otherwise the left inset, or the right one when left is 0. Example: landscape with
            // insets left 0 and right 90 gives 90.
            if (Build.VERSION.SDK_INT >= 28 && displayCutout != null) {
                if (activity.getResources().getConfiguration().orientation == 1) {
                    height = displayCutout.getSafeInsetTop();
                } else if (displayCutout.getSafeInsetLeft() == 0) {
                    height = displayCutout.getSafeInsetRight();
                } else {
                    height = displayCutout.getSafeInsetLeft();
                }
            } else {
                // Without a display cutout, fall back to vendor-specific notch sizes
                int identifier;
                // getIdentifier returns 0 when the resource does not exist, so only a positive id
                // is read.
                if (NotchUtils.isNotchScreen(activity)
                        && (identifier = activity.getResources().getIdentifier("notch_height", "dimen", "android")) > 0) {
                    height = activity.getResources().getDimensionPixelSize(identifier);
                } else {
                    height = 0;
                }
                // The Huawei result replaces any earlier value, taking the second array element;
                // if the reflective call throws, the array stays {0, 0} and height becomes 0.
                if (NotchUtils.isHuaweiNotch(activity)) {
                    int[] iArr = {0, 0};
                    try {
                        ClassLoader classLoader = activity.getClassLoader();
                        Class loadClass = classLoader.loadClass("com.huawei.android.util." + "Hw" + "Notch" + "SizeUtil");
                        iArr = (int[]) loadClass.getMethod("getNotch" + "Size").invoke(loadClass);
                    } catch (Exception unused2) {
                    }
                    height = iArr[1];
                }
                boolean isOppoNotch = NotchUtils.isOppoNotch(activity);
                // The height field of KeyboardHeight is the floor for both OPPO values below.
                int minHeight = keyboardHeight.height;
                if (isOppoNotch) {
                    // Unit 1 is COMPLEX_UNIT_DIP, so this is 32 dp in pixels; at density 3.0 that
                    // is 96 px, raised to minHeight if that is larger.
                    height = (int) TypedValue.applyDimension(1, 32.0f, activity.getResources().getDisplayMetrics());
                    if (height < minHeight) {
                        height = minHeight;
                    }
                }
                boolean hasSystemFeature2 = false;
                try {
                    hasSystemFeature2 = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                } catch (Exception unused3) {
                }
                if (hasSystemFeature2) {
                    // A fixed 80 px, raised to minHeight if smaller, overrides every earlier
                    // branch; later checks win, so the OPPO feature beats the OPPO check, which
                    // beats Huawei and the dimen resource.
                    height = 80;
                    if (80 < minHeight) {
                        height = minHeight;
                    }
                }
            }
            this.notchHeight = height;
            this.notchInfo.height = height;
        }
        // The callback is invoked on every run, with or without a notch.
        this.notchCallback.onNotchReady(this.notchInfo);
    }
}
