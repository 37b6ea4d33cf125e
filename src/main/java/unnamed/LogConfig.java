package unnamed;

import android.util.Log;

/**
 * The app's log levels (android.util.Log priorities) and its debug log line. DEFAULT_VALUE is
 * always 0.
 */
public final class LogConfig {
    public static final int DEFAULT_VALUE;
    public static final int APP_DEBUG = Log.DEBUG;
    public static final int TAG = Log.DEBUG;
    public static int level = Log.DEBUG;
    public static int logLevel = Log.DEBUG;
    public static int mode = Log.DEBUG;

    static {
        DEFAULT_VALUE = 0;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
