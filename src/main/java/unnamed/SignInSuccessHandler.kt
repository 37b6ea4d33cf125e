/*
 * After a successful sign-in, starts a background domain refresh when the response lists any
 * domains. It then shows a toast and asks the presenter to reload the sign-in info and the pay
 * amount.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.ralrenia.cache.bean.SignInV2Entity
import com.ralrenia.cache.cdnline.ClientPublicIpResolver
import com.trello.rxlifecycle2.components.support.RxFragment

class SignInSuccessHandler(
        private val presenter: MinePresenter,
        activity: FragmentActivity
) : ResponseCallback<SignInV2Entity>(activity, true) {

    override fun onHandleSuccess(obj: SignInV2Entity?) {
        val entity = obj as SignInV2Entity?
        val domains = entity?.domains
        if (domains != null && domains.isNotEmpty()) {
            // Exceptions from starting the refresh are caught, so the toast and the reloads still
            // run.
            try {
                ClientPublicIpResolver.refreshAsync()
                ThreadPool.executor.execute(DomainRefreshTask(domains, 1))
            } catch (e: Exception) {
                // failures here are ignored
                e.message
            }
        }
        ToastUtil.show((presenter.view as RxFragment).context, "签到成功")
        presenter.loadSignInInfo()
        presenter.loadPayAmount()
    }

}
