/*
 * One object can act as any of several callbacks, depending on what it was built for. The
 * constructor takes a kind number and a target, and each interface method casts target to the type
 * its role needs and forwards the call. Only apply, transform and the two item clicks read kind to
 * pick a branch; every other method ignores it. The object holds no state beyond these two fields.
 * Calling a method whose role does not match the target's type fails with a ClassCastException at
 * the cast.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.ui.page.main.ProductDetailActivity
import com.ralrenia.cache.ui.page.withdraw.BankChoseActivity
import com.stx.xhb.xbanner.XBanner

import android.net.Uri
import android.view.View
import androidx.camera.view.PreviewView
import androidx.camera.view.a
import androidx.media3.cast.CastPlayer
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.SubtitleParser
import com.google.android.material.search.SearchView

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in EventDispatcher.kt: datatransport's critical sections, media3-cast and
// SimpleBasePlayer listener events, media3 track-selection and extractor factories, Material
// SearchView's insets listener and CameraX PreviewView's stream-state transform.
class EventDispatcherLibraryParts(val kind: Int, val target: Any) :
    TaskHub.Channel.Listener, ValueMapper, ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    ExtractorsFactory, InsetsViewHelper.OnInsetsListener, GuardedAction,
    ResultProvider, ItemMapper, Notifier.Listener {

    /**
     * The kind decides both the work and the result: kind 7 returns whatever the cleaner's cleanUp
     * returns, while kind 8 and every other kind do side work and return null.
     */
    override fun apply(): Any? {
        when (kind) {
            7 -> return (target as StoreCleaner).cleanUp()
            // Kind 8 only clears the uploader's metrics store and produces no value of its own.
            8 -> {
                val appAIClient = target
                (appAIClient as MetricsUploader).metricsStore.reset()
            }
            else -> {
                val shortVideoFragment = target as ContextScheduler
                // Any other kind loads every stored context and hands each one to the scheduler
                // with the argument 1, in iterator order; an empty store schedules nothing.
                val iterator = shortVideoFragment.eventStore.loadContexts().iterator()
                while (iterator.hasNext()) {
                    shortVideoFragment.scheduler.schedule(iterator.next(), 1)
                }
            }
        }
        return null
    }

    /**
     * Forwards each listener that ListenerSet passes to CastPlayer.b, together with the player
     * held as target; a listener that is not a Player.Listener fails at the cast.
     */
    override fun invoke(listener: Any?) {
        CastPlayer.b(target as CastPlayer, listener as Player.Listener)
    }

    /**
     * The iteration-finished form also passes the accumulated FlagSet along to SimpleBasePlayer.Y.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        SimpleBasePlayer.Y(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition):
            ExoTrackSelection {
        // Creation is delegated to the factory held as target, with the definition passed through
        // unchanged.
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    override fun createExtractors(): Array<Extractor> {
        // Only this no-argument form builds extractors from the subtitle parser factory held as
        // target.
        return FragmentedMp4Extractor.b(target as SubtitleParser.Factory)
    }

    // 以下三个方法沿用 ExtractorsFactory 接口的默认实现
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return super.createExtractors(uri, responseHeaders)
    }

    override fun setSubtitleParserFactory(factory: SubtitleParser.Factory): ExtractorsFactory {
        return super.setSubtitleParserFactory(factory)
    }

    override fun experimentalSetTextTrackTranscodingEnabled(enabled: Boolean): ExtractorsFactory {
        return super.experimentalSetTextTrackTranscodingEnabled(enabled)
    }

    override fun onApplyInsets(
        view: View,
        insets: InsetsSnapshot,
        padding: InsetsViewHelper.PaddingState
    ): InsetsSnapshot {
        // The padding goes on the view held in the search view's g field, not on the view passed
        // in.
        val searchRoot = (target as SearchView).g
        val isRtl = InsetsViewHelper.isRtl(searchRoot)
        // Start and end are mapped to left and right by layout direction. For example, in RTL with
        // start 8, end 16 and a left inset of 24, the left padding is 24 + 16 = 40 and the right
        // padding is the right inset plus 8.
        val i = if (isRtl) padding.end else padding.start
        val i2 = if (isRtl) padding.start else padding.end
        // Top and bottom keep the saved padding with no inset added, and the insets are returned
        // unchanged.
        searchRoot.setPadding(insets.leftInset() + i, padding.top, insets.rightInset() + i2, padding.bottom)
        return insets
    }

    override fun transform(input: Any?): Any? {
        // Kind 2 marks the target's stream state as STREAMING and returns null. Any other kind
        // applies target as a function and casts its result to the non-null StreamSource, so a
        // null result or a result of another type throws.
        when (kind) {
            2 -> {
                val cameraController = target as a
                // Void has no instances, so this cast passes only for a null input.
                input as Void?
                cameraController.a(PreviewView.StreamState.STREAMING)
                return null
            }
            else -> {
                return (target as (Any?) -> Any?).invoke(input) as StreamSource
            }
        }
    }

    // ImmersionBar's bar listener for the seckill page; SeckillDetailActivity now sets it inline.
    override fun onNotify(source: NotifySource?) {
        // Passes the activity held as target, together with the source, to the activity's static
        // handler.
        SeckillDetailActivity.handleNotify(target as SeckillDetailActivity, source)
    }

    // Branches for screens that are not in the tree (ProductDetailActivity, BankChoseActivity);
    // no code constructs these kinds.
    fun onItemClick(banner: XBanner?, data: Any?, view: View?, position: Int) {
        // Every kind takes the single else branch, so any kind forwards the banner tap to the
        // ProductDetailActivity held as target.
        when (kind) {
            else -> ProductDetailActivity.onBannerItemClick(
                target as ProductDetailActivity, banner, data, view, position
            )
        }
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // As with the banner click, each kind reaches the one branch and forwards the tap to the
        // BankChoseActivity held as target.
        when (kind) {
            else -> {
                BankChoseActivity.onBankClick(target as BankChoseActivity, adapter, view, position)
            }
        }
    }
}
