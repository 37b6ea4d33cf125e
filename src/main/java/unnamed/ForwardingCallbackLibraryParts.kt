/*
 * One object serves whichever callback role it was built for, holding two payload values and a
 * kind number. first and second are cast in each method to the types that role needs. kind picks
 * the branch in attachCompleter, invoke and onItemClick, while compute and create ignore it. A
 * payload of the wrong type fails at its cast.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.ralrenia.cache.adapter.MovieAdapter
import com.ralrenia.cache.bean.Movies
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in ForwardingCallback.kt: CameraX completer resolvers, media3 analytics ListenerSet
// events and DefaultTrackSelector's track-info factory, mediarouter and a computation task. Kind 0
// of the item click read an adapter reference and a host that no screen in the tree passes.
class ForwardingCallbackLibraryParts(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : FutureAdapter.Resolver, ListenerSet.Event<Any?>, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    androidx.mediarouter.media.n.b, Computation.Task, ItemClicks.Listener {

    override fun compute(): Any? {
        val host = first as ComputeHost
        val item = second as WorkItem
        // Runs the host's worker on the work item and returns its result unchanged.
        return host.worker.process(item)
    }

    override fun attachCompleter(completer: FutureAdapter.Completer): Any? {
        // Kind 0 queues camera start-up on the camera's executor and returns a fixed label. Any
        // other kind stores the completer in the given reference and returns a label built from
        // second.
        when (kind) {
            0 -> {
                val camera = first as CameraRuntime
                val context = second as Context
                val executor: Executor = camera.executor
                // The timestamp is taken when the task is queued, not when the executor runs it.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(CameraInitTask(camera, context, executor, completer, elapsedRealtime))
                return "CameraX initInternal"
            }

            else -> {
                // Whoever holds the same AtomicReference can later reach the completer. The label
                // is the string plus "-Surface", and Kotlin's nullable plus turns a null string
                // into "null-Surface".
                val reference = first as AtomicReference<Any?>
                val s = second as String?
                reference.set(completer)
                return s + "-Surface"
            }
        }
    }

    override fun create(index: Int, group: TrackGroup, supports: IntArray): List<Nothing> {
        // Track infos come from the selector parameters in first and the string in second, with
        // the index, group and support flags passed through. The result is cast to List<Nothing>
        // without a check of its elements.
        return DefaultTrackSelector.c(
            first as DefaultTrackSelector.Parameters,
            second as String?,
            index,
            group,
            supports
        ) as List<Nothing>
    }

    override fun invoke(listener: Any?) {
        // Kind 2 reports an exception, kind 3 a Metadata, and any other kind a MediaMetadata to
        // the listener, each with the event time held in first.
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

    fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Any kind other than 0 falls through the when, so the tap has no effect.
        when (kind) {
            0 -> {
                val adapterRef = first as ValueRef
                val host = second as MovieListHost
                // The adapter is read from the reference at tap time, so the row comes from
                // whichever MovieAdapter the reference then holds. The movie is opened with two
                // empty strings, and a row that is not a Movies fails at the cast.
                val item = (adapterRef.value as MovieAdapter).getItem(position)
                val movies = item as Movies
                openMovie(host.activity, movies, "", "")
                return
            }

        }
    }
}
