/*
 * One item-click listener serves two lists, chosen by kind: kind 0 handles a grid of ad items, and
 * any other kind handles a popup of choices. The untyped refs are cast differently per kind, so
 * callers must pass them in the matching order and types.
 */
package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.Cursor
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.adapter.Home2GridAdAdapter
import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.ui.widget.SmartPickVideo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.util.HashMap
import java.util.Objects

class MultiEventListener(
    val ref1: Any?,
    val ref2: Any?,
    val ref3: Any?,
    val kind: Int
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        when (kind) {
    0 -> {
        // For kind 0, ref1 is the HomeModuleAdapter, ref2 the grid adapter and ref3 the
        // RecyclerView whose context opens the ad.
        val rl = ref1 as HomeModuleAdapter
        val adapter = ref2 as Home2GridAdAdapter
        val view = ref3 as RecyclerView
        val position = i
        // In compact mode the tapped item's restriction is changed in the adapter's own data
        // before it is opened.
        if (rl.compactMode) {
            (adapter.data.get(position) as AdDataItem).restriction = "6"
        }
        AdNavigator.openAdItem(
            view.context as RxAppCompatActivity, adapter.data.get(position) as AdDataItem
        )
    }
    else -> {
        val window = ref1 as PopupWindow
        val activity = ref2 as Activity
        val autoHideProps = ref3
        val index = i
        // Index 0 is open to everyone; for a later index a non-VIP user gets the VIP tip instead,
        // after the screen is forced to portrait.
        if (index > 0 && !PlayerApplication.appContext.isAnyVip()) {
            if (activity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            MovieUtils.showVipTips(activity)
        } else {
            SmartPickVideo.selectPopupItem((autoHideProps as MultiListener).target as SmartPickVideo, index)
        }
        // Reached on both branches, so the popup closes whether or not the choice was applied.
        window.dismiss()
            }
}
    }
}
