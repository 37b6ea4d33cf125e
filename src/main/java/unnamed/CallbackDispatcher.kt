package unnamed

import android.app.Activity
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
import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.bean.GamesBean
import com.ralrenia.cache.bean.RechargeItem
import com.ralrenia.cache.ui.ai.main.face.AIFaceItemFragment
import com.ralrenia.cache.ui.ai.place.AiRechargeCenter
import com.ralrenia.cache.ui.page.dialogAct.OffSiteDialogActivity
import com.ralrenia.cache.ui.page.games.HomeGamesListFragment
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.ralrenia.cache.ui.page.main.UserMangerActivity
import com.ralrenia.cache.widget.XTabLayout
import com.stx.xhb.xbanner.XBanner

import java.util.HashSet

/**
 * Forwards many single-method callbacks to [target].
 * Where one interface serves several call sites, [kind] picks the branch.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) :
    Repository.Resolver,
    SyncGuard.Section, ListenerSet.Event<Player.Listener>, AsyncTransform, RequirementsWatcher.Listener, ProgressiveMediaExtractor.Factory,
    Consumer<CuesWithTiming>, ResultDispatcher.Callback, EventStore.EventStoreListener, TouchExplorationListener, XBanner.OnItemClickListener,
    XTabLayout.OnItemClickListener, IndexedCallback, MessageDialog.OnConfirmListener, ActionCallback, PhotoSourceDialog.OnSourceSelectedListener {

    /**
     * Hands the completer to the target and returns a debug tag.
     */
    override fun attach(completer: Repository.Callback2<Any?>): Any? {
        // kind 0 turns the torch on, kind 3 queues a capture-options task, and every other kind
        // stores the completer on the surface.
        return when (kind) {
            0 -> {
                (target as CameraControls.TorchTask).controls.torchControl.enableTorch(completer, true)
                "TorchOn"
            }
            3 -> {
                val current = target as CaptureOptionsControl
                // The 5 selects which branch ControlRunnable runs; the completer travels with the
                // task so the executor thread can complete it.
                val task = ControlRunnable(current, 5, completer)
                current.executor.execute(task)
                "addCaptureRequestOptions"
            }
            else -> {
                // The completer is written under surface.lock, so readers that take the same lock
                // see a whole assignment.
                val surface = target as ManagedSurface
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
        // Rows are grouped by the long in column 0; a key seen again adds to its existing set
        // instead of replacing it.
        val map = target as MutableMap<Long, MutableSet<Any>>
        val cursor = source as Cursor
        // The cursor is read forward from its current position, and an empty cursor leaves the map
        // unchanged.
        while (cursor.moveToNext()) {
            val key = cursor.getLong(0)
            val set = map.getOrPut(key) { HashSet() }
            // Because the entries go into a HashSet, a repeated pair of strings for the same key
            // is kept only once if the entry type defines equality.
            set.add(EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
        }
        // The results are left in the map, so there is nothing to return.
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

    override fun onItemClick(banner: XBanner, model: Any?, view: View?, position: Int) {
        val bannerView = target as XBanner
        AdNavigator.open(bannerView.context as Activity, model as AdDataItem)
    }

    override fun deliver(action: Int, extra: Any?) {
        // Kind 17 belongs to the recharge screen; every other kind is treated as the games list.
        when (kind) {
            17 -> {
                AiRechargeCenter.onAmountSelected(target as AiRechargeCenter, extra as RechargeItem, action)
                return
            }
            else -> {
                val fragment = target as HomeGamesListFragment
                // Centre the selected row in the left list
                if (action > 3 || action < fragment.leftAdapter.getItemCount() - 3) {
                    val leftRv = fragment.leftRv
                    val row = leftRv.layoutManager?.findViewByPosition(action)
                    // A row that is not laid out has no measured top, so the list jumps to it
                    // instead.
                    if (row == null) {
                        leftRv.scrollToPosition(action)
                    } else {
                        // For example, a row at top 900 with height 100 in a list 1200 tall gives
                        // offset 300, and the list scrolls by 350 so the row's centre lands at
                        // 600.
                        val offset = row.top - leftRv.height / 2
                        leftRv.smoothScrollBy(0, row.height / 2 + offset)
                    }
                }
                val bean = extra as GamesBean
                fragment.currentIndex = action
                fragment.gridLayoutManager.scrollToPositionWithOffset(bean.position, 0)
                val adapter = fragment.leftAdapter
                val previous = adapter.selectedPosition
                // Only a changed selection repaints the old and new rows, so tapping the same row
                // again causes no extra redraw.
                if (action != previous) {
                    adapter.notifyDeselected(previous)
                    adapter.selectedPosition = action
                    adapter.notifySelected(action)
                }
                fragment.onCategorySelected()
                return
            }
        }
    }

    override fun onConfirm() {
        OffSiteDialogActivity.onReLoginClick(target as OffSiteDialogActivity)
    }

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, requirements: Int) {
        DownloadManager.b(target as DownloadManager, watcher, requirements)
    }

    override fun onItemClick(i: Int, view: View?) {
        val fragment = target as AIFaceItemFragment
        // Any tab index other than 0, 1 or 2 keeps the current filterType but still resets the
        // list and reloads it.
        when (i) {
            0 -> fragment.filterType = 2
            1 -> fragment.filterType = 3
            2 -> fragment.filterType = 1
        }
        // The list is scrolled to the top before the refresh so the new filter's results are shown
        // from their first item.
        fragment.listView().scrollToPosition(0)
        fragment.pageLoader().refresh()
    }

    override fun onSelected(s: String) {
        UserMangerActivity.onImageSourceSelected(target as UserMangerActivity, s)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }
}
