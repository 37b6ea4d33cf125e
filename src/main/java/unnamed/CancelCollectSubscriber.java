/*
 * Handles the server reply to cancelling a collect entry: on success it toasts a confirmation and
 * posts a CollectEvent carrying the id and false for any subscribers.
 */
package unnamed;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.CollectEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import org.greenrobot.eventbus.EventBus;

public final class CancelCollectSubscriber extends ResponseCallback<Object> {
    public final String collectId;

    @Override
    public final void onHandleSuccess(Object result) {
        ToastUtil.a(PlayerApplication.appContext, "已取消收藏");
        EventBus.getDefault().post(new CollectEvent(this.collectId, false));
    }

    /**
     * Passing true makes the base class show a loading dialog while the request runs.
     */
    public CancelCollectSubscriber(RxAppCompatActivity activity, String collectId) {
        super(activity, true);
        this.collectId = collectId;
    }
}
