package unnamed;

import android.app.Activity;

import com.example.reportdemo.utils.ReportManager;

import java.util.HashMap;
import java.util.Map;

/** Reports a home banner click: as an ad click (AdStatsReporter) and to the report log. */
public final class BannerReporter {
    private BannerReporter() {
    }

    /** target is where the banner leads (a url or a named page); code is "1" on compact pages. */
    public static void report(Activity activity, String bannerId, String target, String code) {
        AdStatsReporter.report(activity, bannerId, target, code);
        Map<String, String> params = new HashMap<>();
        params.put("banner_id", bannerId);
        params.put("target", target);
        params.put("code", code);
        ReportManager.report("banner_click", params);
    }
}
