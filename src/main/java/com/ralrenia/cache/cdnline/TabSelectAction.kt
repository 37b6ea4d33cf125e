/*
 * Click handler tied to one tab position that asks the debug panel to render that tab, passing the
 * shared view state along unchanged.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ralrenia.cache.cdnline.CdnLineDebugPanel.TabSpec
import unnamed.FlagHolder
import unnamed.TabHolder

internal class TabSelectAction(
        private val index: Int,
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
         * index is fixed when the handler is built, so each tab header needs its own instance; all
         * the other state is the same for every instance.
         */
        override fun invoke() =
            CdnLineDebugPanel.renderTab(currentTab, apmRecording, tabViews, contentHost, apmTabIndex, context, tabs,
                scroll, index)
    }
