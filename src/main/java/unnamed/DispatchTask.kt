package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrenia.cache.cdnline.CdnLineKind
import com.ralrenia.cache.cdnline.CdnLineSelector
import com.ralrenia.cache.ui.ai2.main.face.AIFaceItemsFragment
import f4bzgksh10.onci.q6l5agx.R
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Runnable that performs one of several deferred calls, chosen by [kind],
 * on [target] with [argument].
 */
class DispatchTask(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            20 -> {
                val consumer = target as Function1<*, *>
                val lineKind = argument as CdnLineKind
                CdnLineSelector.deliverSelection(consumer, lineKind)
            }

            21 -> {
                val handle = target as View
                val dialog = argument as StarInfoDialog
                val content = handle.parent as View
                val layout = content.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layout.behavior as BottomSheetBehavior<*>
                behavior.peekHeight = handle.measuredHeight
                val sheetContext = dialog.context
                if (sheetContext != null) {
                    val resources = sheetContext.resources
                    if (resources != null) {
                        content.setBackgroundColor(resources.getColor(R.color.page_bg))
                    }
                }
            }

            22 -> {
                var primary = target as String?
                val fallbacks = argument as List<String>
                val probing = AlistLineSelector.probing
                val selected = AlistLineSelector.selectedSource
                try {
                    if (primary == null || primary == "gitee") {
                        primary = null
                    }
                    if (primary != null && !StringUtils.isBlank(primary)) {
                        AlistLineSelector.probeSource(primary)
                    }
                    val jobs = ArrayList<String>()
                    var entry = 0
                    while (entry < fallbacks.size) {
                        val candidate = fallbacks[entry]
                        val accepted = candidate != primary && candidate != "gitee"
                        if (accepted) {
                            jobs.add(fallbacks[entry])
                        }
                        entry++
                    }
                    if (!AlistLineSelector.resultSelected.get() && jobs.isNotEmpty()) {
                        val shuffled = ListUtils.shuffled(jobs)
                        val tasks = ArrayList<ProbeTask>(
                            CollectionUtils.sizeOf(
                                shuffled
                            )
                        )
                        for (candidate in shuffled) {
                            tasks.add(ProbeTask(candidate))
                        }
                        val executor = AlistLineSelector.workerPool
                        executor?.invokeAll(
                            tasks,
                            10000L,
                            TimeUnit.MILLISECONDS
                        )
                    }
                    AlistLineSelector.startSync()
                    AlistLineSelector.saveSelection()
                    if (selected.get() != null) {
                        AlistLineSelector.selectBestLine()
                    } else {
                        AlistLineSelector.reportAllFailed("all_alist_failed")
                    }
                } catch (timedOut: TimeoutException) {
                    AlistLineSelector.saveSelection()
                    if (selected.get() == null) {
                        AlistLineSelector.reportAllFailed(
                            "alist_timeout:" + timedOut.message
                        )
                    } else {
                        AlistLineSelector.selectBestLine()
                    }
                } catch (error: Exception) {
                    AlistLineSelector.saveSelection()
                    if (selected.get() == null) {
                        AlistLineSelector.reportAllFailed(
                            "alist_exception:" + error.message
                        )
                    } else {
                        AlistLineSelector.selectBestLine()
                    }
                } finally {
                    probing.set(false)
                    AlistLineSelector.shutdownWorkers()
                    AlistLineSelector.skipSources = emptySet()
                    AlistLineSelector.listCallback = null
                    AlistLineSelector.failedCallback = null
                    AlistLineSelector.notifyDone()
                }
            }

            23 -> {
                val pager = target as AIFaceItemsFragment
                val fragments = argument as List<*>
                val viewPager = pager.viewPager
                val pageChangeListener = FacePageChangeListener(pager, fragments)
                viewPager.addOnPageChangeListener(pageChangeListener)
                val fragmentManager = pager.childFragmentManager
                val pagerAdapter = FacePagerAdapter(fragments, pager, fragmentManager)
                pager.viewPager.adapter = pagerAdapter
            }
        }
    }
}
