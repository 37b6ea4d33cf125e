package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.ViewTimes;

/**
 * Sends the watch-count report; the answer carries nothing to show.
 */
public final class WatchCountObserver extends ResponseCallback<ViewTimes> {

    public WatchCountObserver(Activity activity) {
        super(activity, false);
    }

    @Override
    public void onHandleSuccess(ViewTimes viewTimes) {
    }

    @Override
    public void onHandleError(String message) {
    }
}
