/*
 * Confirms and then wipes stored line-selection data from the debug panel. invoke only shows a
 * dialog that lists what will be cleared, and its confirm button is given a
 * CdnLineDialogClickListener that carries all of the panel's view state. clearCacheAndRender is a
 * companion function that takes that same state as explicit arguments: it clears
 * LineSelectLocalStore, shows a toast, then redraws the tab that was open. Cancel just closes the
 * dialog.
 */
package com.ralrenia.cache.cdnline

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.ralrenia.cache.cdnline.CdnLineDebugPanel.TabSpec
import unnamed.FlagHolder
import unnamed.TabHolder

internal class ClearLineCacheAction(
        private val context: Context,
        private val appContext: Context,
        private val currentTab: TabHolder,
        private val apmRecording: FlagHolder,
        private val tabViews: List<TextView>,
        private val contentHost: LinearLayout,
        private val apmTabIndex: Int,
        private val tabs: List<TabSpec>,
        private val scroll: ScrollView,
    ) : () -> Unit {
        /**
         * Nothing is cleared here; the message says the next cold start will reselect every line
         * and that the login account is not affected.
         */
        override fun invoke() {
            AlertDialog.Builder(context).setTitle("清除线路缓存").setMessage(
                "将清除以下内容：\n" +
                    "· API / Alist 上次成功与探测快照\n" +
                    "· CDN 选线配置与探测快照\n" +
                    "· 启动路径记录与选线调试会话\n" +
                    "· 过程日志\n\n" +
                    "下次冷启动将重新全量选线。不影响登录账号。"
            )
                .setPositiveButton("清除", CdnLineDialogClickListener(appContext, context, currentTab, apmRecording,
                    tabViews, contentHost, apmTabIndex, tabs,
                    scroll))
                .setNegativeButton("取消", null).create().show()
        }

        companion object {
            // Runs when the clear dialog is confirmed: wipes the stores and redraws the current tab.
            fun clearCacheAndRender(
                appContext: Context,
                currentTab: TabHolder,
                apmRecording: FlagHolder,
                tabViews: List<TextView>,
                contentHost: LinearLayout,
                apmTabIndex: Int,
                context: Context,
                tabs: List<TabSpec>,
                scroll: ScrollView,
            ) {
                // The store is cleared before rendering, so the redrawn tab reads the emptied data
                // and not the old snapshots.
                LineSelectLocalStore.clearAll()
                Toast.makeText(appContext, "线路缓存已清除", Toast.LENGTH_SHORT).show()
                // Passing currentTab.index keeps the user on the same tab while its contents
                // refresh.
                CdnLineDebugPanel.renderTab(currentTab, apmRecording, tabViews, contentHost, apmTabIndex, context, tabs,
                    scroll,
                    currentTab.index)
            }
        }
    }
