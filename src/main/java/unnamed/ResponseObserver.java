package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for BaseEntity responses of the short-video screens: code 0 hands the data to
 * onSuccess, any other code or a failed call hands the message to onError, which toasts it. A
 * loading dialog shows from subscription to the end when asked for.
 */
public abstract class ResponseObserver<T> implements Observer<BaseEntity<T>> {
    private final Activity activity;
    private final boolean showDialog;
    private Dialog dialog;

    public ResponseObserver(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    public abstract void onSuccess(T t);

    public void onError(String msg) {
        onFailure(msg);
    }

    /**
     * Toasts the message of an error answer or failed call.
     */
    public void onFailure(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(PlayerApplication.appContext, msg);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (showDialog && activity != null && !activity.isFinishing()) {
            dialog = new LoadingDialog(activity);
            dialog.show();
        }
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.getCode() == 0) {
            onSuccess(entity.getData());
        } else {
            onError(entity.getMsg());
        }
    }

    /**
     * A failed call; by default handled like an error answer.
     */
    public void onException(Throwable e, String msg) {
        onError(msg);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        onException(e, String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
