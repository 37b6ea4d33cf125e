/*
 * Holds the left-to-right layout direction constant and a wrapper that reads a locale's layout
 * direction.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirectionUtils {
    public static final int LAYOUT_DIRECTION_LTR;

    static {
        LAYOUT_DIRECTION_LTR = 0;
        new Locale("", "");
    }

    public static final class Api17Impl {
        public static int getLayoutDirection(Locale locale) {
            // The result comes from TextUtils.getLayoutDirectionFromLocale for the given locale.
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }
}
