/*
 * Shows the update dialog through the presenter's view only when the response is a non-null
 * AppVersion whose is_new equals 1.
 */
package unnamed

import android.app.Activity
import com.ralrenia.cache.bean.AppVersion

class AppVersionCallback(
    val presenter: UpdatePresenter,
    context: BaseActivity2?,
) : ResponseCallback(
    context as Activity, false
) {

    override fun onHandleSuccess(data: Any?) {
        val version = data as AppVersion?
        if (version != null && version.is_new == 1) {
            presenter.view.showUpdateAppDialog(version)
        }
    }

}
