/*
 * Click handler for the Alist retest button that passes the debug panel's shared view state to
 * runRetest, labelled as Alist selection, with AlistRetestAction as the work to run.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ralrenia.cache.cdnline.CdnLineDebugPanel.TabSpec
import unnamed.FlagHolder
import unnamed.TabHolder

internal class AlistRetestClick(
    private val testing: FlagHolder,
    private val appContext: Context,
    private val currentTab: TabHolder,
    private val apmRecording: FlagHolder,
    private val tabViews: List<TextView>,
    private val contentHost: LinearLayout,
    private val apmTabIndex: Int,
    private val context: Context,
    private val tabs: List<TabSpec>,
    private val scroll: ScrollView,
) : () -> Unit {
    /**
     * Unlike the image and video handlers, this one has no feature check; the 2 goes with the
     * label, while the image handler passes 4 and the video handler 5.
     */
    override fun invoke() =
        CdnLineDebugPanel.runRetest(testing, appContext, currentTab, apmRecording, tabViews, contentHost, apmTabIndex,
            context, tabs,
            scroll, "Alist 选线", 2, AlistRetestAction)
}
