package unnamed

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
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

/**
 * One class backs many single-method interfaces; each entry point casts first and second to the
 * types its caller stored, and kind picks the branch where an interface has several uses. A wrong
 * kind or wrong payload fails with ClassCastException, not a silent no-op.
 */
class ForwardingCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : FutureAdapter.Resolver, ListenerSet.Event<Any?>, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    androidx.mediarouter.media.n.b, Computation.Task, ItemClicks.Listener, XTabLayout.Callback,
    BaseQuickAdapter.OnItemClickListener {

    override fun compute(): Any? {
        val host = first as ComputeHost
        val item = second as WorkItem
        return host.worker.process(item)
    }

    /**
     * The completer is handed off here, so the future resolves only when that holder or task
     * completes it; the returned string is only a debug label.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): Any? {
        when (kind) {
            0 -> {
                val camera = first as CameraRuntime
                val context = second as Context
                val executor: Executor = camera.executor
                // Captured before the task is queued, so the init task can measure time including
                // the wait on the executor.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(CameraInitTask(camera, context, executor, completer, elapsedRealtime))
                return "CameraX initInternal"
            }

            else -> {
                val reference = first as AtomicReference<Any?>
                val s = second as String?
                reference.set(completer)
                // A null name gives "null-Surface" through string concatenation.
                return s + "-Surface"
            }
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        val fragment = first as AIImagineFragment
        val categories = second as ArrayList<Categories>
        // Stored before showing, so the fragment's selected index already matches the category
        // being displayed.
        fragment.categoryPosition = position
        // Throws if position is outside the list; the list must be the one backing the clicked
        // tabs.
        val category: Categories = categories[position]
        fragment.showCategory(category)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var s = ""
        when (kind) {
            0 -> {
                val adapterRef = first as ValueRef
                val host = second as MovieListHost
                // The adapter is read through the ref at click time, so a replaced adapter is
                // still used correctly.
                val item = (adapterRef.value as MovieAdapter).getItem(position)
                val movies = item as Movies
                openMovie(host.activity, movies, "", "")
                return
            }

            1 -> {
                val list = first as List<VideoTag?>
                val fragment = second as VideoIntroFragment
                val tag = list[position]
                val title = tag?.title
                // A null tag or null title leaves s empty, and whitespace-only titles trim to
                // empty, so no page opens for them.
                val trimmed: String? = if (tag != null && title != null) title.trim() else null
                if (trimmed != null) {
                    s = trimmed
                }
                if (s.length > 0) {
                    val mActivity: Activity = fragment.mActivity
                    openTagPage(mActivity, s, null, null)
                }
                return
            }

            else -> {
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

    /**
     * The unchecked cast only satisfies the Factory<Nothing> signature; callers must not rely on
     * the element type.
     */
    override fun create(index: Int, group: TrackGroup, supports: IntArray): List<Nothing> {
        return DefaultTrackSelector.c(
            first as DefaultTrackSelector.Parameters,
            second as String?,
            index,
            group,
            supports
        ) as List<Nothing>
    }

    /**
     * Kinds 2 and 3 are distinct; any other kind falls to the MediaMetadata branch, so second must
     * match that branch's type.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> DefaultAnalyticsCollector.O(
                first as AnalyticsListener.EventTime?,
                second as Exception?,
                listener as AnalyticsListener?
            )

            3 -> DefaultAnalyticsCollector.r(
                first as AnalyticsListener.EventTime?,
                second as Metadata?,
                listener as AnalyticsListener?
            )

            else -> DefaultAnalyticsCollector.v(
                first as AnalyticsListener.EventTime?,
                second as MediaMetadata?,
                listener as AnalyticsListener?
            )
        }
    }
}
