/*
 * Replaces a SubscriptionFragment's product list with the response list and pushes it to the
 * adapter. On both success and error, it calls refreshLayout's s().
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.SubscriptionProduct
import com.ralrenia.cache.ui.fragment.SubscriptionFragment

class SubscriptionObserver(
    val fragment: SubscriptionFragment,
    activity: FragmentActivity
) : ResponseCallback<ListEntity<SubscriptionProduct>>(activity, false){
    override fun onHandleSuccess(data: ListEntity<SubscriptionProduct>?){
        fragment.products.clear()
        fragment.products=(data?.list as? MutableList<SubscriptionProduct>) ?: mutableListOf()
        // A null or non-mutable list becomes an empty list, and a blank product is always
        // appended, so the adapter never gets an empty list.
        fragment.products.add(SubscriptionProduct())
        fragment.proAdapter?.setNewData(fragment.products)
        fragment.refreshLayout?.s()
    }

    override fun onError(e: Throwable){
        fragment.refreshLayout?.s()
    }
}
