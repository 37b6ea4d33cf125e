/*
 * Moves and fades views of a detail screen as an AppBarLayout scrolls, recomputing them on each
 * call to a. The offset becomes a fraction of the total scroll range. A follow view's start and
 * top margins then run from their base values to base plus delta. mode selects the screen. A mode
 * of 0 casts the activity to ProductDetailActivity, and any other value casts it to
 * StarDetailActivity.
 */
package unnamed

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.ui.page.main.ProductDetailActivity
import com.ralrenia.cache.ui.page.main.StarDetailActivity
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class AppBarOffsetListener2(val activity: BaseActivity, val baseStart: Int, val deltaStart: Int, val baseTop: Int, val deltaTop: Int,
                            val mode: Int) : AppBarLayout.g {

  override fun a(appBarLayout: AppBarLayout, verticalOffset: Int) {
    when (mode) {
      0 -> {
        (activity as ProductDetailActivity).also {
          // Fully expanded shows the product header, and fully collapsed shows the title. Offsets
          // in between keep whichever state was last set.
          if (verticalOffset == 0) {
            it.findViewById<ConstraintLayout>(R.id.productView).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.mTitle).visibility = View.INVISIBLE
          } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            it.findViewById<TextView>(R.id.mTitle).visibility = View.VISIBLE
            it.findViewById<ConstraintLayout>(R.id.productView).visibility = View.INVISIBLE
          }
          val lp = it.findViewById<TextView>(R.id.tv_follow).layoutParams as CollapsingToolbarLayout.LayoutParams
          // Example: a range of 400 and an offset of -100 give a percent of 0.25. With baseStart
          // 16 and deltaStart 40, marginStart becomes 26.
          val percent = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
          lp.marginStart = (baseStart + deltaStart * percent).toInt()
          // Only the delta product is truncated before it is added here, while marginStart
          // truncates the whole sum.
          lp.topMargin = baseTop + (deltaTop * percent).toInt()
          it.findViewById<TextView>(R.id.tv_follow).layoutParams = lp
          it.findViewById<TextView>(R.id.tv_follow).visibility = View.VISIBLE
        }
      }
      else -> {
        (activity as StarDetailActivity).also {
          val percent = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
          // The alpha falls from 1 when expanded to 0 when collapsed, while vCover's alpha rises
          // the other way.
          val alpha = 1 - percent
          // Listeners on the default EventBus receive the same fade value as the views below.
          EventBus.getDefault().post(AlphaEvent(alpha))
          it.findViewById<View>(R.id.vCover).alpha = percent
          it.findViewById<ConstraintLayout>(R.id.layoutTopInfo).alpha = alpha
          it.findViewById<TextView>(R.id.tvPicIndex).alpha = alpha

          val lp = it.findViewById<Button>(R.id.btnFollow).layoutParams as FrameLayout.LayoutParams
          lp.marginStart = (baseStart + deltaStart * percent).toInt()
          lp.topMargin = (baseTop + deltaTop * percent).toInt()
          // Assigning layoutParams back makes the button lay out with the changed margins.
          it.findViewById<Button>(R.id.btnFollow).layoutParams = lp
          it.findViewById<Button>(R.id.btnFollow).visibility = View.VISIBLE
        }
      }
    }
  }
}
