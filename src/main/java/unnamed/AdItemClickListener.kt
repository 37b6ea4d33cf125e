/*
 * Handles taps on a grid of ad items: in compact mode on the host, it sets the tapped item's
 * restriction to "6", then opens that item through AdNavigator.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.adapter.Home4GridAdAdapter
import com.ralrenia.cache.bean.AdDataItem
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class AdItemClickListener(private val host: HomeModuleAdapter, private val adapter: Home4GridAdAdapter, private val recyclerView: RecyclerView) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // This runs before navigation, so openAdItem receives the changed item. The same object
        // stays in the adapter's data, so the change persists.
        if (host.compactMode) {
            (this.adapter.getData()[position] as AdDataItem).setRestriction("6");
        }
        // The RecyclerView's context must be an RxAppCompatActivity, or this cast throws.
        AdNavigator.openAdItem(recyclerView.context as RxAppCompatActivity, this.adapter.getData()[position] as AdDataItem)
    }
}
