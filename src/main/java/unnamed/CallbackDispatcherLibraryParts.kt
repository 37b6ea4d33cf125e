/*
 * Adapts one object to many callback interfaces: each overridden method casts target to the type
 * that method expects and forwards the call, so the interface a caller uses picks the behaviour.
 * Only attach reads kind, choosing between a torch request, a capture-options task run on the
 * control's executor, and storing a surface's termination completer. The other methods ignore
 * kind, so a target must be paired with the interface whose method will be called on it; a
 * mismatched pair fails with a ClassCastException at the cast.
 */
package unnamed

import android.database.Cursor
import android.view.View
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import com.google.android.material.search.SearchBar
import com.ralrenia.cache.ui.page.dialogAct.OffSiteDialogActivity
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.ralrenia.cache.ui.page.main.UserMangerActivity
import com.ralrenia.cache.widget.XTabLayout
import com.ralrenia.cache.ui.ai.main.face.AIFaceItemFragment
import java.util.HashSet

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in CallbackDispatcher.kt: CameraX completer resolvers, datatransport's critical
// section and cursor reader, media3 (cast, SimpleBasePlayer, offline, extractor, subtitle)
// callbacks and Material SearchBar's touch-exploration listener; with them the app branches whose
// screens now set their own listeners inline (MoviesDetailActivity, OffSiteDialogActivity,
// AIFaceItemFragment, UserMangerActivity), which have no static entry point in the tree.
class CallbackDispatcherLibraryParts(val kind: Int, val target: Any?) :
    Repository.Resolver,
    SyncGuard.Section, ListenerSet.Event<Player.Listener>, AsyncTransform, RequirementsWatcher.Listener, ProgressiveMediaExtractor.Factory,
    Consumer<CuesWithTiming>, ResultDispatcher.Callback, EventStore.EventStoreListener, TouchExplorationListener,
    XTabLayout.OnItemClickListener, MessageDialog.OnConfirmListener, ActionCallback, PhotoSourceDialog.OnSourceSelectedListener {

    /**
     * Hands the completer to the target and returns a debug tag.
     */
    override fun attach(completer: Repository.Callback2<Any?>): Any? {
        // Kinds 0 and 3 hand the completer to other code and return a tag naming the work; every
        // other kind, not only one, falls to the last branch and casts target to ManagedSurface.
        return when (kind) {
            0 -> {
                (target as CameraControls.TorchTask).controls.torchControl.enableTorch(completer, true)
                "TorchOn"
            }
            3 -> {
                val current = target as CaptureOptionsControl
                val task = ControlRunnable(current, 5, completer)
                // The completer travels inside the task, and attach returns its tag at once,
                // without waiting for the executor to run it.
                current.executor.execute(task)
                "addCaptureRequestOptions"
            }
            else -> {
                val surface = target as ManagedSurface
                // Holding surface.lock orders this write with any other code that synchronizes on
                // the same lock.
                synchronized(surface.lock) { surface.terminationCompleter = completer }
                "DeferrableSurface-termination($surface)"
            }
        }
    }

    override fun execute(): Any? {
        return (target as PendingWork).perform()
    }

    override fun apply(input: Any?): FutureResult {
        return SimpleBasePlayer.b0(target as FutureResult, input)
    }

    override fun onResult(event: ResultEvent) {
        MoviesDetailActivity.handleResult(target as MoviesDetailActivity, event)
    }

    override fun readCursor(source: Any?): Any? {
        val map = target as MutableMap<Long, MutableSet<Any>>
        val cursor = source as Cursor
        // Groups rows by the long in column 0, adding an entry built from columns 1 and 2 to that
        // key's set and creating the set on the key's first row. For rows (5,a,b), (5,c,d),
        // (7,e,f) the map gains key 5 with two entries and key 7 with one, while keys already
        // present keep their earlier entries. Reading starts at the cursor's current position, the
        // cursor is not closed here, and the result is always null.
        while (cursor.moveToNext()) {
            val key = cursor.getLong(0)
            val set = map.getOrPut(key) { HashSet() }
            set.add(EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun createProgressiveMediaExtractor(id: PlayerId): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(target as ExtractorsFactory, id)
    }

    override fun invoke(param: Player.Listener) {
        CastPlayer.q(target as CastPlayer, param)
    }

    override fun accept(cues: CuesWithTiming) {
        SubtitleExtractor.a(target as SubtitleExtractor, cues)
    }


    override fun onConfirm() {
        OffSiteDialogActivity.onReLoginClick(target as OffSiteDialogActivity)
    }

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, requirements: Int) {
        DownloadManager.b(target as DownloadManager, watcher, requirements)
    }

    override fun onItemClick(i: Int, view: View?) {
        val fragment = target as AIFaceItemFragment
        // Tab 0 sets filter 2, tab 1 filter 3 and tab 2 filter 1; any other index keeps the
        // current filter but still scrolls and reloads.
        when (i) {
            0 -> fragment.filterType = 2
            1 -> fragment.filterType = 3
            2 -> fragment.filterType = 1
        }
        // The list goes back to its first row before the page loader reloads with the new filter.
        fragment.listView().scrollToPosition(0)
        fragment.pageLoader().refresh()
    }

    override fun onSelected(s: String) {
        UserMangerActivity.onImageSourceSelected(target as UserMangerActivity, s)
    }

    /**
     * The bar is focusable in touch mode only while touch exploration is on.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }
}
