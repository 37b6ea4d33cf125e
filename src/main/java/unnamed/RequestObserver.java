package unnamed;

import android.app.Activity;

/**
 * For fire-and-forget reports: the answer and any failure are dropped.
 */
public final class RequestObserver extends ResponseObserver<Object> {

    public RequestObserver(Activity activity) {
        super(activity, false);
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(String msg) {
    }
}
