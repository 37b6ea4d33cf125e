package unnamed;

import android.app.Activity;

/**
 * ResponseCallback under the name some screens use.
 */
public abstract class BaseObserver<T> extends ResponseCallback<T> {

    public BaseObserver(Activity activity, boolean isShowDialog) {
        super(activity, isShowDialog);
    }
}
