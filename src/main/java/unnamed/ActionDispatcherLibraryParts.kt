/*
 * Each instance serves several callback interfaces at once, and its kind number picks the branch
 * each method runs, with target cast to the type that branch expects. attachCompleter receives the
 * completer n, stores or uses it, and returns a label string. invoke forwards a listener event,
 * apply returns a pending result, and create hands back target itself. The click and confirm
 * methods serve app list screens. The tag branch keeps the fragment's selected tag set, the
 * per-group counts and the commit button in step. A kind paired with a target of the wrong type
 * fails with a ClassCastException at the cast.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.MoviesTag
import com.ralrenia.cache.bean.VideoTag
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoHomeActivity
import com.ralrenia.cache.ui.page.vip.MyVipActivity
import f4bzgksh10.onci.q6l5agx.R
import f4bzgksh10.onci.q6l5agx.R as AppR
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in ActionDispatcher.kt: CameraX completer resolvers and async functions, media3-cast
// and analytics ListenerSet events, and OkHttp's EventListener factory. The last section holds the
// app branches whose screens handle the event inline and have no static entry point in the tree
// (VideoTagSelectFragment is not in the tree, ShortVideoHomeActivity, MyVipActivity and
// MySheetDetailActivity set their own listeners).
class ActionDispatcherLibraryParts(
    val kind: Int,
    val target: Any?,
) : Repository.Resolver,
    RepeatingRequestWaiter.Callback,
    ListenerSet.Event<Any>,
    AsyncTransform,
    CallEventListener.Factory {

    /**
     * Kinds 0, 1 and 3 have their own branches, and any other kind stores n as the
     * capture-complete waiter's completer. Each branch returns a label for the pending work.
     */
    override fun attachCompleter(n: Repository.Callback2): Any? {
        when (kind) {
            0 -> {
                val task = target as CapturePipeline.AePreCaptureTask
                val focusControl = task.cameraControl.focusMeteringControl
                val session = focusControl.template
                // An inactive focus control fails the completer at once with a cancellation, yet
                // precaptureStarted below is still set on both paths.
                if (!focusControl.isActive) {
                    n.setException(CameraControls.CanceledException("Camera is not active."))
                } else {
                    // The request reuses the focus control's template and the repeating surface,
                    // and adds only the AE pre-capture start trigger; the callback attached to it
                    // receives n.
                    val builder = CaptureSettings.Builder()
                    builder.templateType = session
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    options.insertOption(CaptureRequestOptions.createOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER),
                        CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START
                    )
                    builder.addImplementationOptions(CaptureRequestOptions(OptionsSnapshot.from(options)))
                    builder.addCaptureCallback(AePrecaptureCallback(n))
                    focusControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                task.aeModeOverride.precaptureStarted = true
                return "AePreCapture"
            }
            1 -> {
                val session = target as SynchronizedSession
                synchronized(session.lock) {
                    // This is true only while no release completer is stored. It is read, checked
                    // and replaced under the session lock, so a concurrent second attach sees the
                    // first one's completer.
                    val tolerateOverwrite = session.releaseCompleter == null
                    Checks.checkState("Release completer expected to be null", tolerateOverwrite)
                    session.releaseCompleter = n
                    return "Release[session=$session]"
                }
            }
            3 -> {
                (target as RepeatingRequestWaiter).startCompleter = n
                return "WaitForRepeatingRequestStart[$target]"
            }
            else -> {
                (target as CaptureCompleteWaiter).completer = n
                return "CaptureCompleteFuture"
            }
        }
    }

    /**
     * Kinds 5 and 6 go to the cast player notifications; any other kind sends the analytics event
     * time to the listener.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            5 -> CastPlayer.notifyTimelineChanged(target as Timeline, (listener as Player.Listener))
            6 -> CastPlayer.notifyPlayerListener(target as CastPlayer, listener as Player.Listener)
            else -> DefaultAnalyticsCollector.notifyAnalyticsListener(target as AnalyticsListener.EventTime, listener as AnalyticsListener)
        }
    }

    override fun apply(o: Any?): PendingResult {
        when (kind) {
            0 -> {
                // The Void input is not used; a result listener with the pipeline's check timeout
                // and a checker built with 2 is registered on the camera control before its future
                // is returned.
                val pipeline = target as CapturePipeline.Pipeline
                o as Void?
                val checker = ResultChecker(2)
                val timeout = CapturePipeline.Pipeline.checkTimeoutNs
                val listener = CapturePipeline.ResultListener(timeout, checker)
                pipeline.cameraControl.addCaptureResultListener(listener)
                return listener.future
            }
            else -> {
                o as Void?
                return (target as CameraRuntime).initFuture
            }
        }
    }

    /**
     * The call is ignored, so every call gets the one listener held in target.
     */
    override fun create(input: HttpCall): CallEventListener {
        return target as CallEventListener
    }

    fun onItemChildClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int) {
        when (kind) {
            else -> {
                val fragment = target as VideoTagSelectFragment
                val cb = p1 as CheckBox
                val isChecked = cb.isChecked
                val tag = p0.data[p2] as VideoTag

                // The tapped tag is toggled in the fragment's set first. The set's distinct ids
                // are then counted, and more than 10 undoes the toggle.
                val selectedTagTreeSet = fragment.selectedTags
                if (isChecked) {
                    selectedTagTreeSet.add(tag)
                } else {
                    selectedTagTreeSet.remove(tag)
                }

                // Tags without an id are not counted, and tags sharing an id count once. For
                // example, with ten ids chosen, checking an eleventh gives 11 > 10, so the tag
                // leaves the set, the box is unchecked and a toast is shown.
                val set = LinkedHashSet<String>()
                selectedTagTreeSet.forEach {
                    it.id?.let { it1 -> set.add(it1) }
                }
                if (set.size > 10) {
                    selectedTagTreeSet.remove(tag)
                    tag.id?.let { set.remove(it) }
                    cb.isChecked = false
                    ToastUtils.show(PlayerApplication.appContext, fragment.getString(AppR.string.more_than_ten))
                } else {
                    requireNotNull(p0.data[p2] as VideoTag).isSelected = isChecked
                    // Every row with the tapped tag's id is marked, and the selectedCount of that
                    // row's parent MoviesTag moves by one in the same direction.
                    p0.data.forEach {
                        if (it is VideoTag && it.id == tag.id) {
                            it.isSelected = isChecked
                            (p0.data[(p0 as BaseQuickAdapter<Any?, *>).getParentPosition(it)] as MoviesTag).run {
                                // it.isSelected was just set to isChecked. On check the row joins
                                // the set unless already there; on uncheck it is removed.
                                selectedCount = if (it.isSelected) {
                                    if (!selectedTagTreeSet.contains(it)) {
                                        selectedTagTreeSet.add(it)
                                    }
                                    selectedCount + 1
                                } else {
                                    selectedTagTreeSet.remove(it)
                                    selectedCount - 1
                                }
                            }
                        }
                    }

                    // The ids are counted again because the loop may have added or removed rows.
                    // With none left the button reads plain and is not clickable.
                    val selectSet = HashSet<String>()
                    selectedTagTreeSet.forEach {
                        it.id?.let { it1 -> selectSet.add(it1) }
                    }

                    if (selectSet.size > 0) {
                        fragment.requireView().findViewById<Button>(R.id.btnCommit).text =
                            "确认(${selectSet.size})"
                        fragment.requireView().findViewById<Button>(R.id.btnCommit).isClickable = true
                    } else {
                        fragment.requireView().findViewById<Button>(R.id.btnCommit).text = "确认"
                        fragment.requireView().findViewById<Button>(R.id.btnCommit).isClickable = false
                    }
                    // The whole list is redrawn, so every row sharing the id and every group count
                    // show the new state.
                    fragment.tagAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Kind 5 routes to the short video screen's item click; any other kind to the VIP screen's
     * price item click.
     */
    fun onItemClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int) {
        when (kind) {
            5 -> ShortVideoHomeActivity.onVideoItemClick(
                target as ShortVideoHomeActivity,
                p0,
                p1,
                p2
            )
            else -> MyVipActivity.onPriceItemClick(target as MyVipActivity, p0, p1, p2)
        }
    }

    /**
     * Every kind reaches the sheet detail screen's confirmed delete.
     */
    fun onConfirm() {
        when (kind) {
            else -> MySheetDetailActivity.onDeleteSelectedConfirmed(target as MySheetDetailActivity)
        }
    }
}
