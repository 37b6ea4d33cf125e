package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.presenter.StatisticsPresenter;

/** Sends an ad tap to the statistics channel: the ad's id and where it led. */
public final class AdStatsReporter {
    private AdStatsReporter() {
    }

    public static void report(Activity activity, String adId, String target, String type) {
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.clickAd(adId == null ? "" : adId, target == null ? "" : target).toJson());
    }
}
