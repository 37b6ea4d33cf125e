/*
 * Sends UMeng analytics: an event carrying a video's url, title and id as string values, and error
 * reports. The extra method names forward to these same two calls.
 */
package unnamed;

import android.content.Context;

import com.ralrenia.cache.PlayerApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

/** UMeng events: an event with the video's url, title and id, and error reports. */
public final class Analytics {
    private Analytics() {
    }

    public static void report(String event, String url, String title, String id) {
        // Insertion order keeps url, title and id in that order. A null argument is sent as an
        // empty string rather than dropped.
        Map<String, String> values = new LinkedHashMap<>();
        values.put("url", url == null ? "" : url);
        values.put("title", title == null ? "" : title);
        values.put("id", id == null ? "" : id);
        // Uses the application context, so callers need no Context of their own; the final 0 is
        // the event's numeric value.
        MobclickAgent.onEventValue(PlayerApplication.appContext, event, values, 0);
    }

    public static void track(String event, String url, String title, String id) {
        report(event, url, title, id);
    }

    public static void trackEvent(String event, String url, String title, String id) {
        report(event, url, title, id);
    }

    public static void logEvent(String event, String url, String title, String id) {
        report(event, url, title, id);
    }

    public static void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    /**
     * Goes through the same error-report call as reportError and showError.
     */
    public static void reportEvent(Context context, String message) {
        MobclickAgent.reportError(context, message);
    }

    public static void showError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }
}
