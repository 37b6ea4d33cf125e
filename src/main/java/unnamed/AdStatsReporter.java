package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.presenter.StatisticsPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Sends an ad tap to the statistics channel (the ad's id and where it led) and to the backend's click count. */
public final class AdStatsReporter {
    private AdStatsReporter() {
    }

    public static void report(Activity activity, String adId, String target, String type) {
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.clickAd(adId == null ? "" : adId, target == null ? "" : target).toJson());
        ApiClient.getApi().clickAdv(adId == null ? "" : adId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestObserver(activity));
    }
}
