/*
 * Dispatches item clicks for two different lists through one listener. kind decides how the two
 * untyped constructor arguments are cast. Kind 0 opens the clicked ad from a Home5GridAdAdapter,
 * and kind 1 routes a footprint item to its fragment. Any other kind ignores the click. The
 * adapter passed to onItemClick is not read, because itemPosition indexes the stored adapter.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.adapter.Home5GridAdAdapter
import com.ralrenia.cache.adapter.MyFootprintFragmentAdapter
import com.ralrenia.cache.ui.fragment.mine.MyFootprintFragment
import com.ralrenia.cache.ui.page.search.SearchActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

// Item-click listener shared by several lists; kind selects the handler.
class ItemClickDispatcher(
    val firstArg: Any,
    val kind: Int,
    val secondArg: Any,
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, itemPosition: Int) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if the arguments were built for the other
                // kind.
                val recyclerView = firstArg as RecyclerView
                val adapter = secondArg as Home5GridAdAdapter
                // The list's context must be an RxAppCompatActivity for the navigator call.
                val context = recyclerView.context as RxAppCompatActivity
                AdNavigator.openAdItem(
                    context,
                    adapter.data[itemPosition]
                )
            }
            1 -> {
                val adapter = firstArg as MyFootprintFragmentAdapter
                val fragment = secondArg as MyFootprintFragment
                MyFootprintFragment.ZERO
                // getItem takes the clicked position in the stored footprint adapter.
                Router.openMineItem(adapter.getItem(itemPosition), fragment)
            }
        }
    }
}
