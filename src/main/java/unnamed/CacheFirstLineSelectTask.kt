/*
 * Runs startup line selection by first retrying the API endpoint that last succeeded, and falls
 * back to the cached selection phase when that is not possible. It clears the selector's blocked
 * and failed hosts and its retry count. It takes the preloaded cache, or reloads it from disk,
 * then reads apiLastSuccess. With a usable entry it loads the host, IP, type and base URL into
 * AppState, DnsHostManager and ApiClient, and then calls fetchBindChannel.
 */
package unnamed

import com.ralrenia.cache.bean.StartBeanItem
import com.ralrenia.cache.cdnline.CdnLineDebugLog
import com.ralrenia.cache.cdnline.LineSelectCache
import com.ralrenia.cache.cdnline.LineSelectCacheWarmup
import com.ralrenia.cache.cdnline.LineSelectDebugLog
import com.ralrenia.cache.cdnline.LineSelectStartupTrace

/** 缓存优先启动线路筛选。 */
object CacheFirstLineSelectTask : () -> Unit {

    override fun invoke() {
        // Selector failure state is reset so that hosts marked in an earlier run do not count
        // against the cached host in the check below.
        CdnLineSelector2.blockedHosts.clear()
        CdnLineSelector2.failedHosts.clear()
        CdnLineSelector2.retryCount = 0
        // When the warmup step handed over no preloaded cache, the cache is reloaded from disk
        // before load() is read below.
        val apiCache = LineSelectCacheWarmup.consumePreloadedCache()
        // 没有预加载缓存时从磁盘重新读取
        if (apiCache == null) {
            LineSelectCache.reloadFromDiskWithRetry()
        }
        LineSelectStartupTrace.begin(apiCache)
        AppState.dnsCache = CdnLineSelector2
        AppState.cacheHit = true
        val lastSuccess = LineSelectCache.load().apiLastSuccess
        // 无可用缓存 API 时跳过阶段1。
        if (lastSuccess == null || lastSuccess.host.isBlank() || CdnLineSelector2.blockedHosts.contains(lastSuccess.host)) {
            var skipDetail = if (lastSuccess != null && !lastSuccess.host.isBlank()) {
                "缓存 API 已失败 ${lastSuccess.host}"
            } else {
                "无缓存 API"
            }
            LineSelectStartupTrace.step("phase1_skip", "阶段1 跳过", skipDetail)
            CdnLineSelector2.startCachedPhase()
            return
        }
        StatusHolder.statusLiveData.postValue("正在连接上次线路".trimEnd('!', '.', '。', '…', ' ') + "!!")
        LineSelectStartupTrace.markResultPath("cache_first")
        LineSelectStartupTrace.step("phase1_cache_first", "尝试缓存 API", "${lastSuccess.host}\n${lastSuccess.baseUrl}")
        CdnLineDebugLog.appendStage("api", "cache_first", lastSuccess.host)
        // The failure action is bound to this cached entry and stored as AppState's pending
        // callback.
        val apiEvent = ApiLineFailureAction(lastSuccess)
        AppState.pendingCallback = { apiEvent.invoke() }
        AppState.reset()
        // The candidate list holds only the cached entry, tagged cache_first.
        AppState.candidates = listOf(LineSelectDebugLog.CandidateEntry(lastSuccess.host, lastSuccess.ip, "type=${lastSuccess.type} baseUrl=${lastSuccess.baseUrl} cache_first"))
        // 阶段1 CacheFirst
        CdnLineDebugLog.lineSelectStart("api", 1)
        AppState.attemptIndex = 1
        StatusHolder.statusLiveData.postValue("正在连接上次线路".trimEnd('!', '.', '。', '…', ' ') + "!!")
        val found = ArrayList<StartBeanItem>()
        // 记录选中的 HOST/IP 和端点类型
        AppState.hostName = lastSuccess.host
        var cachedIp = lastSuccess.ip
        // A blank cached IP is replaced by one resolved from the host name.
        if (cachedIp.isBlank()) {
            cachedIp = LineSelectReport.resolveHostIps(lastSuccess.host)
        }
        AppState.hostIp = cachedIp
        AppState.hostType = lastSuccess.type

        AppState.baseUrl = lastSuccess.baseUrl
        AppState.lastError = null
        // Type "1" points DNS at the cached CDN host and IP, and any other type uses the default
        // hosts.
        if ("1" == lastSuccess.type) {
            DnsHostManager.setCdnHost(lastSuccess.host)
            DnsHostManager.setCdnIp(lastSuccess.ip)
        } else {
            DnsHostManager.useDefaultHosts()
        }
        ConnectionTracker.onBaseUrlSelected(lastSuccess.baseUrl)

        ApiClient.setBaseUrl(lastSuccess.baseUrl)
        // found starts empty when passed to fetchBindChannel.
        AppState.fetchBindChannel(found)
    }


}
