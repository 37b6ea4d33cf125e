/*
 * Fetches the remote cloud-line domain list on one background thread, merges it into
 * LineSelectCache and starts background probing only for domains not already known.
 * syncAfterHomeEntry queues doSync on a single-thread executor, so successive syncs run one after
 * another and never overlap.
 */
package com.ralrenia.cache.cdnline

import java.util.concurrent.Executors

import unnamed.AlistLineSelector
import unnamed.LogConfig
import unnamed.ReportThreadFactory

/** 服务端云线路同步 */
object AlistDomainSync {

    private const val TAG = "AlistDomainSync"
    private val executor = Executors.newSingleThreadExecutor(ReportThreadFactory(1))

    @JvmStatic
    fun newDaemonThread(r: Runnable): Thread = Thread(r, "alist-domain-sync").apply { isDaemon = true }

    private fun doSync() {
        val response = AlistDomainClient.fetchBlocking() ?: return
        if (!response.enabled || response.domains.isEmpty()) {
            LogConfig.log(TAG, "云线路列表未启用或为空")
            return
        }
        // Sorting by priority before mapping keeps the list priority-first, and trimming and
        // lowercasing before the blank filter drop whitespace-only entries, e.g. " A.com " becomes
        // "a.com".
        val domains = response.domains.sortedBy { it.priority }.map { it.domain.trim().lowercase() }.filter { it.isNotBlank() }
        // Only the domains returned as newly added are probed below; the debug line still reports
        // the full list size.
        val added = LineSelectCache.mergeRemoteAlistDomains(domains, response.configVersion)
        CdnLineDebugLog.appendStage(
            "alist", "remote_sync",
            "new=${added.size} total=${domains.size} ver=${response.configVersion}",
            added.joinToString(","),
        )
        if (added.isEmpty()) {
            LogConfig.log(TAG, "无新增云域名，仍检查本地探测状态")
            return
        }

        if (added.isNotEmpty()) {
            LogConfig.log(TAG, "新增域名：$added")
            AlistLineSelector.startBackgroundTestIfMainProcess(added)
        }
    }

    /** 首页入口进入时同步（线程池内） */
    fun syncAfterHomeEntry() {
        // Any Throwable, including one from the blocking fetch, is logged and swallowed so a
        // failed sync does not surface to the caller.
        executor.execute {
            try {
                doSync()
            } catch (e: Throwable) {
                LogConfig.log(TAG, "sync failed: ${e.message}")
            }
        }
    }
}
