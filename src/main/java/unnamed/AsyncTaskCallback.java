/*
 * Observer whose success and error callbacks do nothing, for calls whose outcome needs no
 * handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AsyncTaskCallback extends ResponseObserver<Object> {
    @Override
    public final void onSuccess(Object result) {

    }

    @Override
    public final void onError(String message) {

    }

    public AsyncTaskCallback(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; false is passed
        // through to the superclass unchanged.
        super((Activity) context, false);
    }
}
