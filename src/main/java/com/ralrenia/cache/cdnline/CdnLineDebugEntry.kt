/*
 * Gives views a hidden debug entry: a burst of quick taps opens CdnLineDebugPanel, while a lone
 * tap can still run the view's normal click action. Each attach method marks the view with
 * ATTACHED_TAG so repeat calls do nothing. A TapTracker per view, or one shared by a group, counts
 * taps on the main thread. When CdnLineFeature is off, only the plain single-tap handler is set,
 * and the view is left unmarked.
 */
package com.ralrenia.cache.cdnline

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View

object CdnLineDebugEntry {
    private const val TAP_COUNT = 7
    private const val TAP_WINDOW_MS = 3000L
    private const val SINGLE_TAP_DELAY_MS = 500L
    /**
     * Stored as the view's tag to mark it as wired; it replaces any tag the view already had.
     */
    private const val ATTACHED_TAG = "cdn_line_debug_entry"

    fun attachActivityHiddenEntries(activity: Activity) {
    }

    fun attachFragmentHiddenEntries(root: View) {
    }

    // Counts quick taps: TAP_COUNT taps within TAP_WINDOW_MS fire onMultiTap,
    // a lone tap fires onSingleTap after SINGLE_TAP_DELAY_MS.
    class TapTracker(
        private val onMultiTap: () -> Unit,
        private val onSingleTap: (() -> Unit)? = null,
    ) {
        /**
         * The main looper makes the delayed single tap run on the UI thread, where the click
         * listeners also run.
         */
        private val handler = Handler(Looper.getMainLooper())
        /**
         * This runs only if no further tap cancelled it within SINGLE_TAP_DELAY_MS, so only a
         * truly lone tap reaches onSingleTap.
         */
        private val singleTapRunnable = Runnable {
            if (clickCount == 1) {
                onSingleTap?.invoke()
            }
            clickCount = 0
        }
        private var clickCount = 0
        private var clickAt = 0L

        fun onClick() {
            val now = System.currentTimeMillis()
            // The window is measured from the previous tap, not the first one, so taps 2s apart
            // keep counting: seven such taps over 12s still fire onMultiTap.
            if (now - clickAt > TAP_WINDOW_MS) {
                clickCount = 0
            }
            clickAt = now
            clickCount += 1
            // A second tap within 500ms cancels the pending single tap, and counts above one never
            // repost it, so a burst never triggers onSingleTap.
            handler.removeCallbacks(singleTapRunnable)
            if (clickCount >= TAP_COUNT) {
                clickCount = 0
                onMultiTap()
            } else if (clickCount == 1 && onSingleTap != null) {
                handler.postDelayed(singleTapRunnable, SINGLE_TAP_DELAY_MS)
            }
        }
    }

    /**
     * Walks the chain of base contexts, since a view's context may wrap its Activity; returns null
     * if no Activity is found.
     */
    private fun findActivity(context: Context): android.app.Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is android.app.Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    fun attachReleaseHiddenEntry(view: View, onSingleTap: (() -> Unit)? = null) {
        if (view.tag == ATTACHED_TAG) {
            return
        }
        // The tag is not set on this path, so a later call made with the feature on can still wire
        // the tracker.
        if (!CdnLineFeature.enabled()) {
            onSingleTap?.let { handler ->
                view.setOnClickListener { handler() }
            }
            return
        }
        view.tag = ATTACHED_TAG
        val tracker = TapTracker(
            onMultiTap = {
                findActivity(view.context)?.let { CdnLineDebugPanel.show(it) }
            },
            onSingleTap = onSingleTap,
        )
        view.setOnClickListener { tracker.onClick() }
    }

    /**
     * All views share one tracker, so taps spread across any of them add up toward the same seven.
     */
    fun attachReleaseHiddenEntryGroup(views: Array<View>, onSingleTap: (() -> Unit)? = null) {
        val targets = views.filter { it.tag != ATTACHED_TAG }
        if (targets.isEmpty()) return
        if (!CdnLineFeature.enabled()) {
            onSingleTap?.let { handler ->
                targets.forEach { it.setOnClickListener { handler.invoke() } }
            }
            return
        }
        targets.forEach { it.tag = ATTACHED_TAG }
        val tracker = TapTracker(
            onMultiTap = {
                targets.firstNotNullOfOrNull { findActivity(it.context) }?.let { CdnLineDebugPanel.show(it) }
            },
            onSingleTap = onSingleTap,
        )
        targets.forEach { it.setOnClickListener { tracker.onClick() } }
    }

    /**
     * Same flow as attachReleaseHiddenEntry, except that the single-tap handler is required and is
     * always set.
     */
    fun attachSettingsVersionRow(view: View, onSingleTap: () -> Unit) {
        if (view.tag == ATTACHED_TAG) {
            return
        }
        if (!CdnLineFeature.enabled()) {
            view.setOnClickListener { onSingleTap() }
            return
        }
        view.tag = ATTACHED_TAG
        val tracker = TapTracker(
            onMultiTap = {
                findActivity(view.context)?.let { CdnLineDebugPanel.show(it) }
            },
            onSingleTap = onSingleTap,
        )
        view.setOnClickListener { tracker.onClick() }
    }
}
