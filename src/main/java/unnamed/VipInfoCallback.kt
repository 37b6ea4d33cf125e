/*
 * On success, passes the MyVipEntity's info to the dialog's VIP list; a null entity or null info
 * leaves the dialog unchanged.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.ralrenia.cache.bean.MyVipEntity
import com.ralrenia.cache.dialog.VipPayTipsDialog

class VipInfoCallback(
    val dialog: VipPayTipsDialog, context: Context?
) : ResponseCallback<Any?>(
    context as Activity, false
) {

    override fun onHandleSuccess(data: Any?) {
        val info = (data as MyVipEntity?)?.info
        info?.let { dialog.updateVipList(it) }
    }

}
