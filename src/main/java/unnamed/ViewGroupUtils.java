/*
 * Static pass-throughs to three ViewGroup methods for transition-group and nested-scroll state,
 * adding no logic of their own.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupUtils {

    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        return viewGroup.isTransitionGroup();
    }

    public static void setTransitionGroup(ViewGroup viewGroup, boolean z) {
        viewGroup.setTransitionGroup(z);
    }

    public static int getNestedScrollAxes(ViewGroup viewGroup) {
        return viewGroup.getNestedScrollAxes();
    }
}
