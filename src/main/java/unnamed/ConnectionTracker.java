package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the API base url chosen by line selection, which every request client without an address
 * of its own uses, and the tracking and logging switches the application sets at start.
 */
public final class ConnectionTracker {
    public static boolean enabled;
    public static boolean debugEnabled;
    public static boolean logEnabled;
    public static Context applicationContext;
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public static final List<ConnectionConfig> connections = new ArrayList<>();

    private static volatile String baseUrl = "";

    private ConnectionTracker() {
    }

    public static void onBaseUrlSelected(String url) {
        baseUrl = url == null ? "" : url.trim();
    }

    public static String getHost() {
        return baseUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String apiBaseUrl() {
        return baseUrl;
    }

    public static String baseUrlForRequests() {
        return baseUrl;
    }
}
