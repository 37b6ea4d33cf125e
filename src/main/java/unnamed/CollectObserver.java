/*
 * Handles the response to a collect request made from a folder sheet. Both outcomes clear the
 * sheet's busy flag. On success it also shows a toast, posts a CollectEvent marking the movie as
 * collected on the default event bus, and runs the sheet's onDone callback.
 */
package unnamed;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.CollectEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import org.greenrobot.eventbus.EventBus;

public final class CollectObserver extends ResponseCallback<Object> {
    public final FolderSheet viewModel;

    @Override
    public final void onHandleError(String msg) {
        NullChecks.checkParameter(msg, "msg");
        this.viewModel.setBusy(false);
        // Busy is cleared before delegating, so the sheet is usable again whatever the base error
        // handling does.
        super.onHandleError(msg);
    }

    @Override
    public final void onHandleSuccess(Object t) {
        FolderSheet this_ = this.viewModel;
        this_.setBusy(false);
        ToastUtil.show(PlayerApplication.appContext, "已收藏到默认");
        EventBus.getDefault().post(new CollectEvent(this_.movieId, true));
        this_.onDone.invoke();
    }

    public CollectObserver(FolderSheet $viewModel, RxAppCompatActivity $context) {
        super($context, true);
        this.viewModel = $viewModel;
    }
}
