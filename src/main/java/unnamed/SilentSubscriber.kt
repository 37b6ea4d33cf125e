/*
 * A response observer whose success and error handlers both do nothing.
 */
package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class SilentSubscriber(activity: BaseActivity2) :
    ResponseObserver<Any?>(activity as RxAppCompatActivity, false) {
    override fun onSuccess(data: Any?) {
        // 不提示成功
    }

    override fun onError(msg: String) {
        // 静默忽略错误
    }
}
