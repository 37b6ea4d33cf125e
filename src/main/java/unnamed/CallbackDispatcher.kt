/*
 * Routes callbacks to target. A banner item click opens the clicked ad through AdNavigator, using
 * the banner's context as the Activity. deliver switches on kind: 17 forwards the chosen
 * RechargeItem and action to AiRechargeCenter.onTypeSelected, and any other kind treats target as
 * a HomeGamesListFragment and makes row action the selected row. That branch scrolls the left
 * list, jumps the grid to the bean's position and moves the adapter's selection.
 */
package unnamed

import android.app.Activity
import android.database.Cursor
import android.view.View


import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.bean.GamesBean
import com.ralrenia.cache.bean.RechargeItem
import com.ralrenia.cache.ui.ai.place.AiRechargeCenter
import com.ralrenia.cache.ui.page.games.HomeGamesListFragment
import com.stx.xhb.xbanner.XBanner

import java.util.HashSet

/**
 * Forwards many single-method callbacks to [target].
 * Where one interface serves several call sites, [kind] picks the branch.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) :
    XBanner.OnItemClickListener, IndexedCallback<Any?> {

    override fun onItemClick(banner: XBanner, model: Any?, view: View?, position: Int) {
        // target must be the XBanner itself; any other type throws ClassCastException.
        val bannerView = target as XBanner
        AdNavigator.openAdItem(bannerView.context as Activity, model as AdDataItem)
    }

    override fun deliver(action: Int, extra: Any?) {
        when (kind) {
            17 -> {
                AiRechargeCenter.onTypeSelected(target as AiRechargeCenter, extra as RechargeItem, action)
                return
            }
            else -> {
                val fragment = target as HomeGamesListFragment
                // Centre the selected row in the left list
                if (action > 3 || action < fragment.leftAdapter.getItemCount() - 3) {
                    val leftRv = fragment.leftRecyclerView
                    val row = leftRv.layoutManager?.findViewByPosition(action)
                    // A row that is not laid out returns null, so the list jumps straight to it
                    // instead of smooth scrolling.
                    if (row == null) {
                        leftRv.scrollToPosition(action)
                    } else {
                        val offset = row.top - leftRv.height / 2
                        // Scrolls by row centre minus list centre: top 500, height 100, list
                        // height 800 gives offset 100 and a scroll of 150, moving the row centre
                        // from 550 to 400.
                        leftRv.smoothScrollBy(0, row.height / 2 + offset)
                    }
                }
                val bean = extra as GamesBean
                fragment.selectedLeftPosition = action
                fragment.gridLayoutManager.scrollToPositionWithOffset(bean.position, 0)
                val adapter = fragment.leftAdapter
                val previous = adapter.selectedPosition
                // The adapter changes only when the selection moves, and the old row is deselected
                // before the new one is selected.
                if (action != previous) {
                    adapter.deselect(previous)
                    adapter.selectedPosition = action
                    adapter.select(action)
                }
                return
            }
        }
    }
}
