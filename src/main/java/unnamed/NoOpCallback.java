/*
 * Response observer that ignores both success and error. The constructor casts the Context, so it
 * must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class NoOpCallback extends ResponseObserver<Object> {
    @Override
    public final void onHandleError(String msg) {
    }

    @Override
    public final void onHandleSuccess(Object t) {
    }

    public NoOpCallback(Context $context) {
        super((Activity) $context, false);
    }
}
