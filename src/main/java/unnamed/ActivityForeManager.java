package unnamed;

import android.app.Activity;

/** Remembers the simple class name of the activity in the foreground. */
public final class ActivityForeManager {
    private static String foreground;

    private ActivityForeManager() {
    }

    public static synchronized void register(String activityName) {
        foreground = activityName;
    }

    /** Forgets the foreground name when it belongs to the activity going away. */
    public static synchronized void unregister(Activity activity) {
        if (activity != null && activity.getClass().getSimpleName().equals(foreground)) {
            foreground = null;
        }
    }
}
