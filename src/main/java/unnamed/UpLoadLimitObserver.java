package unnamed;

import android.app.Activity;

import com.ralrenia.cache.dc.UpLoadLimit;

/** Keeps the upload setting the server returns for the signed-in user. */
public final class UpLoadLimitObserver extends ResponseCallback<UpLoadLimit> {
    public UpLoadLimitObserver(Activity activity) {
        super(activity, false);
    }

    @Override
    public void onHandleSuccess(UpLoadLimit upLoadLimit) {
        AppCache.INSTANCE.saveUploadLimit(upLoadLimit);
    }
}
