/*
 * Runs startup API line selection and what follows it. probeHosts takes the next host from a
 * prioritized queue and points DNS overrides and the base URL at it. fetchBindChannel and
 * applyChannel then get a bind channel and log in or auto-register, passing the remaining hosts on
 * in their callbacks. The host fields, apiProbes, primaryProbe and probing are per-round state:
 * reset clears them, recordProbe fills them and reportResult reads them once. clearState closes a
 * successful round and onProbeFailure a failed one.
 */
package unnamed

import android.text.TextUtils
import com.example.reportdemo.utils.ReportManager
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.apphttp.AppFirstClient
import com.ralrenia.cache.apphttp.DNSClient
import com.ralrenia.cache.apphttp.`DNSPresenter$getDnsHost$1`
import com.ralrenia.cache.base.BaseApplication
import com.ralrenia.cache.bean.AIConfig
import com.ralrenia.cache.bean.Auth
import com.ralrenia.cache.bean.ConfigEntity
import com.ralrenia.cache.bean.StartBeanItem
import com.ralrenia.cache.cdnline.AlistDomainSync
import com.ralrenia.cache.cdnline.ApiLineSwitcher
import com.ralrenia.cache.cdnline.CdnLineDebugLog
import com.ralrenia.cache.cdnline.CdnLineFeature
import com.ralrenia.cache.cdnline.InternalServiceDomainSync
import com.ralrenia.cache.cdnline.LineSelectCache
import com.ralrenia.cache.cdnline.LineSelectDebugLog
import com.ralrenia.cache.cdnline.LineSelectStartupTrace
import com.ralrenia.cache.presenter.StatisticsPresenter
import com.ralrenia.cache.presenter.`WelcomeEntry$autoRegisterV2$1`
import com.ralrenia.cache.presenter.`WelcomeEntry$getBindChannel$1`
import com.ralrenia.cache.presenter.`WelcomeEntry$initConfig$1`
import com.ralrenia.cache.presenter.`WelcomeEntry$initConfig$2`
import com.ralrenia.cache.presenter.`WelcomeEntry$login$1`
import com.ralrenia.cache.ui.page.ai.AIPresenter
import com.ralrenia.cache.ui.page.ai.`AIPresenter$aiConfig$1`
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import unnamed.LineSelectReport as LineSelectReporter

/** 全局状态管理 */
    object AppState {
        /**
         * These four fields describe the host under test; probeHosts sets all of them before each
         * attempt. A blank hostName means no host has been picked since reset, which makes
         * recordProbe do nothing.
         */
        var hostName: String = ""
        var hostIp: String = ""
        var hostType: String = ""
        var baseUrl: String = ""
        /**
         * Snapshot of the whole prioritized queue, taken at round start; it stays fixed while the
         * queue shrinks, and reportResult uses it for the probed total.
         */
        var candidates: List<LineSelectDebugLog.CandidateEntry> = emptyList()
        var attemptIndex = 0
        val apiProbes: MutableList<LineSelectReporter.ProbeRecord> =
            Collections.synchronizedList(mutableListOf<LineSelectReporter.ProbeRecord>())
        /**
         * Latest successful probe. reportResult treats it as the chosen line and reports no chosen
         * host while it is null.
         */
        val primaryProbe = AtomicReference<LineSelectReporter.ProbeRecord?>(null)
        /**
         * Once-only latch for reportResult: the first call flips it from false to true, and later
         * calls return early until reset sets it back.
         */
        val probing = AtomicBoolean(false)
        @Volatile
        var urgentMode = false        // 是否加急模式
        @Volatile
        var cacheHit = false          // 是否进入 DNS 缓存模式
        @Volatile
        var dnsCache: CdnLineSelector2? = null  // DNS 选择器实例
        @JvmField
        var lastError: String? = null
        @Volatile
        var pendingCallback: (() -> Unit)? = null

        /** 拉取启动配置和其他配置 */
        @JvmStatic
        fun runCallback(onLoaded: () -> Unit) {
            // Sends two independent requests, and only the getConfigV1 callback receives onLoaded.
            // The version parameter is the app version code as a string.
            val callback = `WelcomeEntry$initConfig$1`(onLoaded)
            val params = ParamMap<String, Any>()
            params.put("app_type", "2")
            params.put("version", AppInfo.getVersionCode(PlayerApplication.appContext).toString())
            AppFirstClient.INSTANCE.post(this, "/api/app/getConfigV1", params, callback)
            AppFirstClient.INSTANCE.post(this, "/api/app/get_other_config", ParamMap<String, Any>(), `WelcomeEntry$initConfig$2`())
        }

        /**
         * Clears only per-round data; urgentMode, cacheHit, dnsCache and pendingCallback keep
         * their values. Because probing goes back to false, reportResult can report again.
         */
        fun reset() {
            attemptIndex = 0
            apiProbes.clear()
            primaryProbe.set(null)
            probing.set(false)
            lastError = null
            hostName = ""
            hostIp = ""
            hostType = ""
            baseUrl = ""
            candidates = emptyList()
        }

        /**
         * Stores one outcome for the current host in apiProbes, the debug log and LineSelectCache.
         * A success also becomes primaryProbe, so the last success wins.
         */
        fun recordProbe(error: String?, success: Boolean) {
            if (hostName.isBlank()) return
            val extra = "type=$hostType baseUrl=$baseUrl"
            val record = LineSelectReporter.ProbeRecord(hostName, hostIp, success, error, extra)
            apiProbes.add(record)
            if (success) primaryProbe.set(record)

            val message = buildString {
                if (hostIp.isNotBlank()) append("ip=$hostIp ")
                append(extra)
                error?.takeIf { it.isNotBlank() }?.let { append(' ').append(it) }
            }
            CdnLineDebugLog.lineSelectProbe(
                "api", hostName, success,
                message.trim()
            )
            LineSelectCache.recordApiProbe(hostName, hostIp, success, error, extra)
        }

        @JvmStatic
        fun clearState() {
            // Recording the success first sets primaryProbe, so the reportResult call below
            // reports this host as the chosen line.
            recordProbe(null, true)
            pendingCallback = null
            val record = LineSelectCache.ApiLineRecord(hostName, hostIp, hostType, baseUrl)
            LineSelectCache.saveApiSuccess(record)
            LineSelectStartupTrace.finishSuccess(hostName, "type=$hostType ip=$hostIp")
            reportResult()
            if (dnsCache != null) {
                dnsCache = null
                cacheHit = false
            }
            cacheHit = false
            dnsCache = null
            // Once the chosen line is saved, the other cached API candidates are probed in the
            // background, and then the domain syncs run.
            ApiLineSwitcher.probeRemainingInBackground(hostName, LineSelectCache.load().apiCandidates)
            AlistDomainSync.syncAfterHomeEntry()
            InternalServiceDomainSync.syncAfterHomeEntry()
        }

        /**
         * Resetting attemptIndex makes the next probeHosts call begin a new round. When
         * lastError is set, it is recorded in place of the error text.
         */
        fun onProbeFailure(error: String?, respectLiveCallback: Boolean) {
            attemptIndex = 0
            // respectLiveCallback is false on the empty-list paths, so nothing is recorded there;
            // a blank hostName also skips recording.
            if (respectLiveCallback && hostName.isNotBlank()) recordProbe(lastError ?: error, false)
            reportResult()
            pendingCallback = null
            // In cache mode with a live selector, the round does not end in failure: the host is
            // blocked and the cached phase starts. Otherwise a home failure is reported with all
            // probes, and status -1 is posted.
            if (dnsCache != null && cacheHit) {
                if (hostName.isNotBlank()) CdnLineSelector2.addBlockedHost(hostName)
                CdnLineSelector2.startCachedPhase(); return
            }
            LineSelectReporter.reportHomeFailure("cannot_enter_home", error, apiProbes.toList())
            StatusHolder.statusCode.postValue(-1)
            StatusHolder.statusMessage.postValue("全部线路获取失败！请重试...")
        }

        fun reportResult() {
            // Runs once per round; any later call in the same round returns here without sending
            // anything.
            if (!probing.compareAndSet(false, true)) return
            val rec = primaryProbe.get()

            val probes = apiProbes.toList()
            val total = candidates
            val fails = probes.filterNot { it.success }
            val succ = probes.filter { it.success }
            val summary = LineSelectReporter.buildSummary(
                LineSelectReporter.apiLogTag, rec?.host, rec?.ip.orEmpty(), rec?.extra, succ, fails
            )
            LineSelectReporter.reportUmeng(summary)
            LineSelectReporter.sendReport(
                "line_select_api",
                LineSelectReporter.buildSummaryFields(rec?.host, rec?.ip, rec?.extra, succ, fails),
                summary
            )

            LineSelectDebugLog.saveApi(rec, probes, total)
            CdnLineDebugLog.lineSelectResult(
                "api", rec?.host, rec != null,
                buildString {
                    // Example: 5 candidates and 2 probes give probed=2/5. Taking the max keeps the
                    // total from falling below the probe count.
                    val count = maxOf(candidates.size, apiProbes.size)
                    append("probed=${apiProbes.size}/$count")
                    rec?.extra?.takeIf { it.isNotBlank() }?.let { append(' ').append(it) }
                }
            )
        }

        /**
         * 依次取出地址进行尝试：设置 DNS Host 和 Base URL 后，
         * 获取渠道码并登录或注册
         */
        fun probeHosts(
            hosts: MutableList<StartBeanItem>,
            isCacheMode: Boolean,
            isUrgent: Boolean
        ) {
            cacheHit = isCacheMode || dnsCache != null
            if (attemptIndex == 0) urgentMode = isUrgent

            // API 列表为空，按缓存或直接失败处理
            if (hosts.isEmpty()) {
                // With cacheHit true but no selector, nothing further happens and the call just
                // returns.
                if (cacheHit) {
                    if (dnsCache != null) CdnLineSelector2.startCachedPhase()
                } else {
                    onProbeFailure("api_hosts_empty", respectLiveCallback = false)
                }
                return
            }

            // 首次进入时，重置状态并整理 API 测速顺序
            if (attemptIndex == 0) {
                reset()
                // A filter exists only when a selector is set. It drops blocked domains and any
                // item whose first domain is missing or blank; without a selector, the list is
                // copied unfiltered.
                val filter = dnsCache?.let { selector -> { d: String -> selector.blockedHosts.contains(d) } }
                val working = filter
                    ?.let { f ->
                        hosts.filter { item ->
                            val domain = item.domain.firstOrNull() ?: ""
                            !domain.isBlank() && !f(domain)
                        }
                    }
                    ?: hosts.toList()
                if (working.isEmpty()) {
                    if (cacheHit) {
                        if (dnsCache != null) CdnLineSelector2.startCachedPhase()
                    } else {
                        onProbeFailure("api_hosts_empty", respectLiveCallback = false)
                    }
                    return
                }
                // 按 LineSelectCache 的优先级重排 API 顺序
                val prioritized = LineSelectCache.prioritizeApiItems(working)
                // The caller's list is reordered in place, and later attempts take their hosts
                // from this same list.
                hosts.clear()
                hosts.addAll(prioritized)
                candidates = hosts.map {
                    val host = it.domain.firstOrNull() ?: ""
                    val base = if (it.type == "1") "https://${it.ip}" else "https://$host"
                    LineSelectDebugLog.CandidateEntry(host, it.ip, "type=${it.type} baseUrl=$base")
                }

                LineSelectCache.setApiCandidates(hosts.map { LineSelectCache.toApiRecord(it) })
                CdnLineDebugLog.lineSelectStart("api", candidates.size)
            }

            // 显示当前已经在尝试第几个线路
            val currentIndex = ++attemptIndex
            val tag = "正在尝试子线路$currentIndex".trimEnd('!', '.', '。', '…', ' ')
            StatusHolder.statusMessage.postValue(
                if (urgentMode) "$tag!!" else "$tag!"
            )

            // 从队列取出当前测试地址
            val item = hosts.removeFirst()
            val ip = item.ip
            val host = item.domain.firstOrNull() ?: ""
            val base = if (item.type == "1") "https://$ip" else "https://$host"
            this@AppState.hostName = host
            // A blank ip falls back to resolveHostIps for records and logs only; baseUrl was
            // already built from item.ip.
            this@AppState.hostIp = if (ip.isBlank()) LineSelectReporter.resolveHostIps(host) else ip
            this@AppState.hostType = item.type
            this@AppState.baseUrl = base
            this@AppState.lastError = null

            // 根据线路类型设置 DNS Host
            if (item.type == "1") DnsHostManager.put("dns_host_api", host, false).put("dns_host", ip, false)
            else DnsHostManager.clearCache()
            ConnectionTracker.onBaseUrlSelected(base)
            ApiManager.setBaseUrl(base)

            // 进入下一阶段：渠道识别 / 登录注册
            fetchBindChannel(hosts)
        }

        /** 有渠道码时直接登录或注册，否则先向服务端获取渠道码 */
        fun fetchBindChannel(hosts: List<StartBeanItem>) {
            val channel = "".takeUnless { it.isBlank() }
            if (channel != null) {
                applyChannel(channel, hosts)
            } else {
                AppFirstClient.INSTANCE.get(this, "/api/server/get_bind_channel", `WelcomeEntry$getBindChannel$1`(hosts))
            }
        }

        /** 登录或注册 */
        fun applyChannel(channel: String, hosts: List<StartBeanItem>) {
            BaseApplication.appContext.channel = channel

            /** 首页流程任务 */
            val startProbeTask = StartProbeTask(hosts)
            // Any held auth is replaced by one with empty fields, and its JSON is saved under the
            // auth cache key before either request.
            val auth = Auth("", "")
            AuthHolder.auth = auth
            val authKey = ListUtils.getAuthCacheKey()
            Logger2.save(RetrofitProvider.GSON.toJson(auth), authKey)

            /** 登录 */
            val account = PlayerApplication.appContext.loginAccount
            val pwd = PlayerApplication.appContext.loginPwd
            // Login needs both a stored account and password; the return keeps registration from
            // also running.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
                val params = ParamMap<String, Any>()
                params.put("account", account)
                params.put("password", pwd)
                AppFirstClient.INSTANCE.postSecure(this, "/api/member_new/LoginNew", params, `WelcomeEntry$login$1`(startProbeTask))
                return
            }

            /** 注册 */
            val time = ListUtils.currentTimeSeconds()
            val sign = ListUtils.buildSignature(time)
            val params = ParamMap<String, Any>()
            params.put("device_id", ListUtils.getDeviceId2())
            params.put("time", time)
            params.put("sign", sign)
            AppFirstClient.INSTANCE.postSecure(this, "/api/User/autoRegisterV2", params, `WelcomeEntry$autoRegisterV2$1`(startProbeTask))
        }

        /** 结束启动，加载配置数据 */
        fun onConfigLoaded(config: ConfigEntity) {
            // The cached AI config is set before the network request, whose callback is built with
            // the empty AiConfigIgnorer.
            AIPresenter.aiConfig = CacheUtils.get(AIConfig::class.java, "ai_config") as AIConfig?
            AppFirstClient.INSTANCE.get(this, "/api/v2/ai/aiConfig", `AIPresenter$aiConfig$1`(AiConfigIgnorer))

            ReportManager.report("app-init-success", emptyMap<String, String>())
            StatisticsPresenter.instance.requestToken()
            Thread(BackgroundTask(0)).start()

            val aliasName = config.movie_cdn_host
            val aliasPath = config.cdn_check_path
            // Movie CDN DNS setup runs only when CdnLineFeature is disabled; when it is enabled,
            // the movie DNS keys are left as they are.
            if (!CdnLineFeature.enabled()) {
                // A DNS lookup needs both movie_cdn_host and cdn_check_path to be non-empty;
                // otherwise both movie keys are set to empty strings.
                if (!TextUtils.isEmpty(aliasName) && !TextUtils.isEmpty(aliasPath)) {
                    val host = aliasName.toString()
                    val path = aliasPath.toString()
                    DnsHostManager.put("movie_original_host", host, false).put("movie_dns_host", "", false)
                    val checkTask = CdnCheckTask(host, path)
                    val query = "/dns-query?name=$host"
                    DNSClient.INSTANCE.get(this, query, `DNSPresenter$getDnsHost$1`(checkTask, host, query))
                } else {
                    DnsHostManager.put("movie_original_host", "", false).put("movie_dns_host", "", false)
                }
            }

            PlayerApplication.appContext.promoLink = config.promo_link
            PlayerApplication.appContext.setTips(config.init_loading_tips)
        }
    }
