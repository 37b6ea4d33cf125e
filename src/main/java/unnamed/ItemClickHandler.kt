/*
 * Handles item clicks for two lists, selected by which constructor ran. Kind 0 turns a hot-search
 * tag into a keyword click on the search adapter's listener, or shows a toast if the title
 * contains emoji. Kind 1 opens an ad from the grid adapter and first marks the item in compact
 * mode. In both cases pos indexes the stored list or adapter, not the adapter passed in.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.adapter.Home5GridAdAdapter
import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.bean.VideoTag
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import f4bzgksh10.onci.q6l5agx.R
class ItemClickHandler : BaseQuickAdapter.OnItemClickListener {
    val recyclerView: RecyclerView
    val source: Any
    val owner: RecyclerView.Adapter<*>
    val kind: Int
    // hot-search label click handler
    constructor(tags: List<*>, rv: RecyclerView, adapter: HomeSearchAdapter) {
        // Kind 0 stores the tag list as source and the search adapter as owner. onItemClick casts
        // them back in that order.
        kind = 0; source = tags; recyclerView = rv; owner = adapter
    }
    // ad grid click handler
    constructor(mineAdapter: HomeModuleAdapter, adAdapter: Home5GridAdAdapter, rv: RecyclerView) {
        // Kind 1 stores the module adapter as source and the ad adapter as owner.
        kind = 1; source = mineAdapter; owner = adAdapter; recyclerView = rv
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, pos: Int) {
        // Kind 0 always returns inside this block, so the code after it runs only for kind 1.
        if (kind == 0) {
            val tags = source as List<*>
            val searchAdapter = owner as HomeSearchAdapter
            // A null entry gives a null label, and that null label goes to both the emoji check
            // and the keyword callback.
            val tag = tags[pos] as VideoTag?
            val label = tag?.title
            // Labels with emoji are rejected with a toast and never reach the search listener.
            if (ListUtils.containsEmoji(label)) {
                ToastUtil.show(PlayerApplication.appContext,
                    recyclerView.context.getString(R.string.contain_emoji))
                return
            }
            searchAdapter.listener.onKeywordPairClick(label, "hot")
            return
        }
        val mineAdapter = source as HomeModuleAdapter
        val adAdapter = owner as Home5GridAdAdapter
        // This writes into the item held in the adapter's data, so later clicks see the changed
        // restriction as well.
        if (mineAdapter.compactMode) {
            (adAdapter.data[pos] as AdDataItem).restriction = "6"
        }
        // The list's context is cast to RxAppCompatActivity, so the list must sit in such an
        // activity.
        AdNavigator.open(recyclerView.context as RxAppCompatActivity,
            adAdapter.data[pos] as AdDataItem)
    }
}
