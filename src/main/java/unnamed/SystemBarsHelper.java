package unnamed;

import android.view.WindowInsetsController;

/**
 * Holds a single helper that switches the navigation bar back to its non-light appearance by
 * clearing only the light-navigation-bar flag through the given controller.
 */
public final class SystemBarsHelper {

    public static void clearLightNavBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
