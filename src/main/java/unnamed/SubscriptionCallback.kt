/*
 * Fills a subscription fragment's list from a response and stops its refresh indicator on both
 * success and error.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.SubscriptionStart
import com.ralrenia.cache.ui.fragment.SubscriptionFragment

class SubscriptionCallback(private val fragment: SubscriptionFragment, activity: FragmentActivity) : ResponseCallback<ListEntity<SubscriptionStart>>(activity, false) {
    override fun onError(e: Throwable) {
        fragment.refreshLayout?.finishRefresh()
    }

    override fun onHandleSuccess(data: ListEntity<SubscriptionStart>?) {
        fragment.refreshLayout?.finishRefresh()
        fragment.starts.clear()
        if (data != null && data.list != null) {
            // The response list itself becomes the fragment's list and is changed in place by the
            // append below.
            fragment.starts = data.list as MutableList<SubscriptionStart>
        }
        // A blank entry is always appended last, even when the response had no list.
        fragment.starts.add(SubscriptionStart())
        fragment.startAdapter?.setNewData(fragment.starts)
    }
}
