package unnamed;

import android.app.Activity;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Result of liking a comment. The count was already raised on screen, so success only confirms
 * it with a toast.
 */
public final class LikeObserver extends ResponseCallback<Object> {
    public final Activity activity;

    public LikeObserver(Activity activity) {
        super(activity, false);
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(Object data) {
        ToastUtil.show(this.activity, this.activity.getString(R.string.like_success));
    }
}
