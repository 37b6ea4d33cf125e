/*
 * Runs one of several callbacks, picked by the integer code given at construction, against a
 * target object whose type must match that code. A mismatch fails with a ClassCastException when
 * run is called, not when the object is built.
 */
package unnamed;



import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.ralrenia.cache.ui.page.ai2.record.AIRecordActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {

    public final int callback;
    public final Object target;

    @Override
    public void run() {
        switch (this.callback) {
            default: {
                // Any code other than 8 or 10 lands here. The target must be an AIRecordActivity:
                // its dialog is dismissed and then a short toast is shown.
                AppActivity activity = (AIRecordActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.dismissDialog();
                ToastUtils.showShort("\u6e05\u9664\u6210\u529f\uff01");
                break;
            }
            case 8:
                ((StatisticsPresenter) this.target).getClass();
                StatisticsPresenter.reset();
                break;
            case 10: {
                // For code 10 the target must be a Kotlin Function0, which is invoked with no
                // arguments.
                Function0 onSuccess = (Function0) this.target;
                AlistLineSelector alistLineSelector = AlistLineSelector.INSTANCE;
                onSuccess.invoke();
                break;
            }
        }
    }

    public CallbackRunnable(int i, Object obj) {
        this.callback = i;
        this.target = obj;
    }
}
