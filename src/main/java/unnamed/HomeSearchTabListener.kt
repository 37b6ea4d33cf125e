/*
 * Switches search results when a tab is picked. It stores the chosen tab in the shared holder,
 * resets paging to page 1 and asks the loader to reset and reload for that tab, while reselecting
 * a tab does nothing.
 */
package unnamed

import com.ralrenia.cache.bean.home.HomeSearchTabBean

import java.util.ArrayList
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class HomeSearchTabListener(
    private val selectedTab: ValueHolder<HomeSearchTabBean>,
    private val tabs: ArrayList<CustomTabEntity>,
    private val state: CategoryPageState,
    private val loader: HomeModuleAdapter,
    private val listener: Video12ViewHolder
) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        // Every entry in tabs must be a HomeSearchTabBean, or this cast throws.
        val tab = tabs[position] as HomeSearchTabBean
        selectedTab.value = tab
        state.page = 1
        loader.resetAndLoad(state, tab, listener)
    }

    override fun onTabReselect(position: Int) {

    }
}
