/*
 * Click handler for the video CDN retest button. When CDN line selection is not enabled for the
 * current build flavor, it shows a toast and stops. Otherwise it passes the panel's view state to
 * runRetest, with the video label and VideoReprobeAction as the work to run.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.ralrenia.cache.cdnline.CdnLineDebugPanel.TabSpec
import unnamed.FlagHolder
import unnamed.TabHolder

internal class VideoRetestClick(
    private val appContext: Context,
    private val testing: FlagHolder,
    private val currentTab: TabHolder,
    private val apmRecording: FlagHolder,
    private val tabViews: List<TextView>,
    private val contentHost: LinearLayout,
    private val apmTabIndex: Int,
    private val context: Context,
    private val tabs: List<TabSpec>,
    private val scroll: ScrollView,
) : () -> Unit {
    override fun invoke() {
        // The feature check runs before runRetest, so when the flavor is disabled the shared
        // testing flag and the tabs are never handed over.
        if (!CdnLineFeature.enabled()) {
            Toast.makeText(appContext, "当前 flavor 未启用 CDN 选线", Toast.LENGTH_SHORT).show()
            return
        }
        // The 5 goes with the label and belongs to this retest; the Alist handler passes 2 and the
        // image handler passes 4.
        CdnLineDebugPanel.runRetest(testing, appContext, currentTab, apmRecording, tabViews, contentHost, apmTabIndex,
            context, tabs,
            scroll, "视频 CDN 选线", 5, VideoReprobeAction)
    }
}
