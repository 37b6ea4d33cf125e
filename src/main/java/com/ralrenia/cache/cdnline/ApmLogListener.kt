/*
 * Runs as a no-argument callback that re-renders the APM tab. It checks the selected tab index and
 * the EventLog recording flag first, and does nothing if either check fails. It then hands its
 * stored views, tab specs and selection unchanged to CdnLineDebugPanel.showRenderTab.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.os.Handler
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import unnamed.ApmRecording
import unnamed.EventLog
import unnamed.TabSelection

/** Re-renders the APM tab on the main thread while it is shown and recording is enabled. */
internal class ApmLogListener(
    private val currentTab: TabSelection,
    private val apmTabIndex: Int,
    private val mainHandler: Handler,
    private val apmRecording: ApmRecording,
    private val tabViews: List<TextView>,
    private val contentHost: LinearLayout,
    private val context: Context,
    private val tabs: List<CdnLineDebugPanel.TabSpec>,
    private val scroll: ScrollView,
) :
    Function0<Unit> {

    override fun invoke() {
        // The index is read at each call, so a callback that fires after the user switches tabs
        // renders nothing.
        if (currentTab.index != apmTabIndex) {
            return
        }
        if (!EventLog.recordingEnabled) {
            return
        }
        // Rendering touches views, so it is queued on the main looper whatever thread invokes
        // this.
        mainHandler.post {
            CdnLineDebugPanel.showRenderTab(
                index = currentTab.index,
                currentTab = currentTab,
                apmRecording = apmRecording,
                tabViews = tabViews,
                contentHost = contentHost,
                context = context,
                tabs = tabs,
                scroll = scroll,
                apmTabIndex = apmTabIndex
            )
        }
    }
}
