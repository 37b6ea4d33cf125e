package unnamed;

import android.app.Activity;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.presenter.StatisticsPresenter;

import java.util.HashMap;
import java.util.Map;

/** Reports a home banner click: to the statistics channel and to the report log. */
public final class BannerReporter {
    private BannerReporter() {
    }

    /** target is where the banner leads (a url or a named page); code is "1" on compact pages. */
    public static void report(Activity activity, String bannerId, String target, String code) {
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.clickAd(bannerId, target).toJson());
        Map<String, String> params = new HashMap<>();
        params.put("banner_id", bannerId);
        params.put("target", target);
        params.put("code", code);
        ReportManager.report("banner_click", params);
    }
}
