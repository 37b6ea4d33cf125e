/*
 * Base observer for API calls that return a BaseEntity: it shows an optional loading dialog on
 * subscribe, routes each reply by its code and turns failures into toasts. Code 0 passes the data
 * to the subclass's onHandleSuccess; every other code shows the message, and some also open the
 * login or register route or an off-site dialog. The loading dialog is dismissed in onError or
 * onComplete. Subclasses may override onHandleError and onHandleNetError to change how failures
 * are reported.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.ui.page.dialogAct.OffSiteDialogActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseCallback<T> implements Observer<BaseEntity<T>> {
    private final Context mContext;
    private Dialog pd;
    private final boolean isShowDialog;

    public abstract void onHandleSuccess(T t);

    @Override
    public void onSubscribe(Disposable disposable) {
        // The dialog appears before the request starts so it covers the whole call; it is built on
        // the Activity the constructor requires.
        if (this.isShowDialog) {
            pd = new LoadingDialog(this.mContext);
            this.pd.show();
        }
    }

    private void onDismissDialog() {
        if (this.pd != null && this.pd.isShowing()) {
            this.pd.dismiss();
        }
    }

    public ResponseCallback(Activity mContext, boolean isShowDialog) {
        this.mContext = mContext;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        // Example: a reply with code 1001 toasts its message and then navigates to the login
        // route, while code 3 first opens the off-site dialog and then toasts.
        if (entity.getCode() == 0) {
            onHandleSuccess(entity.getData());
        } else if (entity.getCode() == 1001) {
            onHandleError(entity.getMsg());
            Router.navigateTo("/app/loginBoyu");
        } else if (entity.getCode() == 1002) {
            onHandleError(entity.getMsg());
            Router.navigateTo("/app/registerBOYU");
        } else if (entity.getCode() == 3) {
            onHandleAuthError(entity.getMsg());
            onHandleError(entity.getMsg());
        } else if (entity.getCode() == 4) {
            onHandleError(entity.getMsg());
        } else {
            entity.getCode();
            onHandleError(entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any exception thrown by the handlers is caught and printed, so if one throws before
        // onDismissDialog the dialog stays open.
        try {
            e.toString();
            onHandleError(DensityUtil.e(e));
            onHandleNetError(e, e.getMessage());
            onDismissDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onHandleAuthError(String msg) {
        Intent intent = new Intent(PlayerApplication.appContext.getBaseContext(), OffSiteDialogActivity.class);
        intent.putExtra("msg", msg);
        // Starting an activity from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP closes activities above an existing instance instead
        // of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PlayerApplication.appContext.getBaseContext().startActivity(intent);
    }

    public void onHandleError(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.a(PlayerApplication.appContext, msg);
        }
    }

    public void onHandleNetError(Throwable e, String str) {
        e.getMessage();
    }

    @Override
    public void onComplete() {
        onDismissDialog();
    }
}
