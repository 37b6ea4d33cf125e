package unnamed;

import com.example.reportdemo.utils.ReportManager;

import java.util.Map;

/** Report events of the home page. */
public final class ReportUtils {
    private ReportUtils() {
    }

    public static void reportEvent(String event, Map<String, String> params) {
        ReportManager.report(event, params);
    }

    /** A title as reports carry it: trimmed, and "" for none. */
    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }
}
