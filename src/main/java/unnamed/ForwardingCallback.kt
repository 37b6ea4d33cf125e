/*
 * Adapts one object to several listener interfaces by keeping two untyped references and casting
 * them in each callback. Only the adapter item-click path reads kind: 1 turns a tapped video tag's
 * title into a search, and any other value hands off to StarsActivity's gender handler. The
 * confirm, click and position-only item callbacks cast first and second to fixed types whatever
 * kind is. The constructor arguments must therefore match the interface the instance is registered
 * as.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.adapter.MovieAdapter
import com.ralrenia.cache.adapter.StarFilterAdapter
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.VideoTag
import com.ralrenia.cache.bean.imagine.Categories
import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment
import com.ralrenia.cache.ui.fragment.VideoIntroFragment
import com.ralrenia.cache.ui.page.main.StarsActivity
import com.ralrenia.cache.widget.XTabLayout
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class ForwardingCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : ConfirmDialog.OnConfirmListener, MessageDialog.ConfirmListener, XTabLayout.Callback,
    BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Kind 8 is a tips dialog's confirm: first is the action and second the dialog, which is
     * dismissed after the action runs.
     */
    override fun onConfirm() {
        // The action runs before the dialog is dismissed, so if it throws, the dismissal is
        // skipped.
        val clickInterface = first as Function0<*>
        val dialog = second as Dialog
        clickInterface.invoke()
        dialog.dismiss()
    }

    /** A tips dialog's button (TipDialog takes View.OnClickListener): the same as onConfirm. */
    override fun onClick(v: View?) = onConfirm()

    override fun onItemClick(position: Int, view: View?) {
        val fragment = first as AIImagineFragment
        val categories = second as ArrayList<Categories>
        // The index is stored before showCategory runs. A position outside categories throws
        // IndexOutOfBoundsException.
        fragment.categoryPosition = position
        val category: Categories = categories[position]
        fragment.showCategory(category)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var s = ""
        when (kind) {
            1 -> {
                val list = first as List<VideoTag?>
                val fragment = second as VideoIntroFragment
                val tag = list[position]
                val title = tag?.title
                // A null tag or title leaves s empty. Otherwise the title is trimmed, so "  drama
                // " searches for "drama", while "   " becomes empty and opens nothing.
                val trimmed: String? = if (tag != null && title != null) title.trim() else null
                if (trimmed != null) {
                    s = trimmed
                }
                if (s.length > 0) {
                    val mActivity: Activity = fragment.mActivity
                    AdNavigator.openSearch(mActivity, s, null, null)
                }
                return
            }

            else -> {
                // Every kind other than 1 lands here, with first as the star filter adapter and
                // second as the activity.
                StarsActivity.onGenderItemClick(
                    first as StarFilterAdapter,
                    second as StarsActivity,
                    adapter,
                    view,
                    position
                )
                return
            }
        }
    }
}
