/*
 * Drives staged line selection. startCachedPhase tries the last successful Alist from
 * LineSelectCache on a background thread. When there is no usable cached Alist, or its fetch
 * returns no API items, it falls through to startFullAlistPhase, which hands AlistLineSelector the
 * failed hosts and the two handler objects. When API items arrive, probeApiList drops blank and
 * blocked hosts, prioritises the rest and passes them to AppState.probeHosts. retryRound reruns
 * the full phase up to MAX_RETRY times, then posts failure status. retryCount, blockedHosts and
 * failedHosts are shared mutable state that this object never resets.
 */
package unnamed

import com.ralrenia.cache.bean.StartBeanItem
import com.ralrenia.cache.cdnline.CdnLineDebugLog
import com.ralrenia.cache.cdnline.LineSelectCache
import com.ralrenia.cache.cdnline.LineSelectStartupTrace

object CdnLineSelector2 {

    /** 整轮失败后的自动重试次数 */
    var retryCount = 0
    /**
     * With 2, retryRound restarts the full phase on its first two calls and reports final failure
     * on the third.
     */
    private const val MAX_RETRY = 2

    /** 本轮测速跳过的 API host */
    val blockedHosts = mutableSetOf<String>()

    /** 拉取 API 列表失败的 Alist 地址：缓存阶段不再使用，全量择优时跳过 */
    val failedHosts = mutableSetOf<String>()

    fun probeApiList(apiItems: List<StartBeanItem>, source: String) {
        val candidates = apiItems.filter { item ->
            val host = item.domain.firstOrNull() ?: ""
            // Only the first domain of each item decides whether it is kept; an item with no
            // domains yields a blank host and is dropped.
            !host.isBlank() && !blockedHosts.contains(host)
        }
        val prioritized = LineSelectCache.prioritizeApiItems(candidates)
        if (prioritized.isEmpty()) {
            // Nothing left to probe counts as a failed round.
            retryRound("api_all_skipped")
        } else {
            LineSelectStartupTrace.step(
                "api_probe",
                "探测 API ($source)",
                "待测 ${prioritized.size} 条，跳过 ${blockedHosts.size} 条"
            )
            CdnLineDebugLog.appendStage("api", source, "count=${prioritized.size}")
            // The third argument is true only when the list came from the cached Alist.
            AppState.probeHosts(prioritized.toMutableList(), true, source == "cached_alist")
        }
    }

    fun retryRound(reason: String) {
        if (retryCount < MAX_RETRY) {
            retryCount++
            LineSelectStartupTrace.step("retry", "整轮重试", "$retryCount/$MAX_RETRY · $reason", success = false)
            StatusHolder.statusMessage.postValue("线路连接失败，正在重试($retryCount)".trimEnd('!', '.', '。', '…', ' '))
            // blockedHosts 不清空
            startFullAlistPhase()
        } else {
            // Final failure clears the DNS cache and cache-hit flag before posting status code -1.
            AppState.dnsCache = null
            AppState.cacheHit = false
            LineSelectStartupTrace.finishFailed("全部线路失败", reason)
            StatusHolder.statusCode.postValue(-1)
            StatusHolder.statusMessage.postValue("全部线路获取失败！请重试...")
        }
    }

    fun startCachedPhase() {
        val cacheAlist = LineSelectCache.load().alistLastSuccess
        // A cached Alist already recorded in failedHosts is not fetched again from cache.
        if (cacheAlist == null || cacheAlist.isBlank() || failedHosts.contains(cacheAlist)) {
            LineSelectStartupTrace.step("phase2_skip", "阶段2 跳过", "无可用缓存 Alist")
            startFullAlistPhase()
            return
        }

        // Trailing punctuation and spaces are stripped before a single period is appended.
        StatusHolder.statusMessage.postValue("正在从缓存线路获取 API".trimEnd('!', '.', '。', '…', ' ') + ".")
        LineSelectStartupTrace.markResultPath("cached_alist")
        LineSelectStartupTrace.step("phase2_cached_alist", "缓存 Alist 拉 API", cacheAlist)
        CdnLineDebugLog.appendStage("alist", "cache_fetch", cacheAlist)

        val onApiItems: (List<StartBeanItem>?) -> Unit = { apiItems ->
            if (apiItems.isNullOrEmpty()) {
                LineSelectStartupTrace.step("phase2_failed", "缓存 Alist 无 API", cacheAlist, success = false)
                // Recording the host makes the full phase skip it and stops a later cached phase
                // from reusing it.
                failedHosts.add(cacheAlist)
                startFullAlistPhase()
            } else {
                probeApiList(apiItems, "cached_alist")
            }
        }
        // The fetch runs off the main thread and its result is posted back through mainHandler, so
        // onApiItems and everything it starts run on that handler's thread.
        Thread {
            @Suppress("UNCHECKED_CAST")
            val apiItems = AlistLineSelector.fetchSourceList(cacheAlist, true) as List<StartBeanItem>?
            AlistLineSelector.mainHandler.post { onApiItems(apiItems) }
        }.start()
    }

    fun startFullAlistPhase() {
        StatusHolder.statusMessage.postValue("开始选择最优线路".trimEnd('!', '.', '。', '…', ' '))
        LineSelectStartupTrace.markResultPath("full_alist")
        LineSelectStartupTrace.step("phase3_full_alist", "全量 Alist 择优", "skip=${failedHosts.size}")
        // toSet passes a copy, so hosts added to failedHosts afterwards do not change the set this
        // selection received.
        AlistLineSelector.startSelection(failedHosts.toSet(), FullAlistHandler, AllFailedHandler)
    }

    fun addBlockedHost(host: String) {
        if (!host.isBlank()) blockedHosts.add(host)
    }
}
