/*
 * Keeps API traffic on a responsive line in two ways. Background probes time every candidate line,
 * record and report each result, and may store one much faster line in pendingFasterLine; that
 * line is applied only when a caller invokes maybeApplyPendingFasterLineBeforeRequest. Separately,
 * failure callbacks count consecutive line faults, and at three they probe cached alternates on
 * the caller's thread, limited by a 30-second cooldown. Every switch goes through applyApiLine,
 * which updates DNS overrides, the tracked and active base URL, and the persisted last-success
 * record.
 */
package com.ralrenia.cache.cdnline

import android.text.TextUtils
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.Auth
import unnamed.ApiManager
import unnamed.AppInfo
import unnamed.AuthHolder
import unnamed.ConnectionTracker
import unnamed.DnsHostManager
import okhttp3.FormBody
import okhttp3.Request
import unnamed.LineSelectReport
import unnamed.ListUtils
import unnamed.Logger2
import unnamed.RetrofitProvider
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * API 分线：后台测速、切换并持久化。
 * 连续线路故障 → 切换到缓存的可用备用线；后台测得快线 → 下次 [maybeApplyPendingFasterLineBeforeRequest] 时切换。
 */
object ApiLineSwitcher {

    private const val TAG = "ApiLineSwitcher"
    /**
     * Only trySwitchToCachedAlternate checks this cooldown, but both switch paths set
     * lastSwitchAt, so a faster-line switch also holds off fault switching for 30 seconds.
     */
    private const val SWITCH_COOLDOWN_MS = 30_000L
    private const val FAIL_THRESHOLD = 3

    /** 仅当当前线耗时 ≥ 此值时才值得考虑换线 */
    private const val MIN_BASE_MS = 400L

    /** 快线至少比当前线快这么多毫秒，才静默换线 */
    private const val MIN_GAIN_MS = 300L

    /** 快线耗时 ≤ 当前线耗时 × 此比例，才认为「快很多」 */
    private const val FAST_RATIO = 0.55

    /**
     * One daemon thread, so background probe runs queue and execute one after another and never
     * keep the process alive.
     */
    private val bgExecutor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "api-line-bg").apply { isDaemon = true }
    }
    /**
     * Counts line faults only; it is reset by any success and whenever the threshold is reached.
     */
    private val consecutiveFailures = AtomicInteger(0)
    /**
     * Lets only one thread probe alternates at a time; a second caller returns at once instead of
     * waiting.
     */
    private val switching = AtomicBoolean(false)

    @Volatile
    private var lastSwitchAt = 0L

    /**
     * Written by the background thread and read and cleared under the object lock; volatile so the
     * unlocked null check sees new values. A later run that finds a better line replaces it, and a
     * run that finds none leaves the old value in place.
     */
    @Volatile
    private var pendingFasterLine: LineSelectCache.ApiLineRecord? = null

    data class ProbeOutcome(val success: Boolean, val latencyMs: Long)

    fun probeRemainingInBackground(currentHost: String, candidates: List<LineSelectCache.ApiLineRecord>) {
        /**
         * With one candidate or fewer there is nothing to compare, so no work is queued.
         */
        if (candidates.size <= 1) return
        bgExecutor.execute { runRemainingProbe(currentHost, candidates) }
    }

    private fun runRemainingProbe(currentHost: String, candidates: List<LineSelectCache.ApiLineRecord>) {
        CdnLineDebugLog.appendStage("api", "bg_probe_start", "count=${candidates.size - 1}")
        val cur = candidates.find { it.host == currentHost }
        val curOutcome = if (cur != null) probeWithLatency(cur) else ProbeOutcome(false, -1L)
        cur?.let { recordProbe(it, curOutcome, "bg current=1") }

        // The baseline is a fresh successful probe of the current line, falling back to its cached
        // positive latency; with neither, the other lines are not probed at all.
        val curLatency = curOutcome.latencyMs.takeIf { curOutcome.success && it > 0L }
            ?: LineSelectCache.load().apiProbes[currentHost]?.latencyMs?.takeIf { it > 0L }
        if (curLatency == null) return

        val others = candidates.filter { it.host != currentHost }
        var best: LineSelectCache.ApiLineRecord? = null
        var bestLatency = Long.MAX_VALUE
        for (line in others) {
            val outcome = probeWithLatency(line)
            recordProbe(line, outcome, "bg=1")
            CdnLineDebugLog.lineSelectProbe(
                "api",
                line.host,
                outcome.success,
                buildString {
                    append("bg ip=${line.ip} type=${line.type} ${outcome.latencyMs}ms")
                    if (!outcome.success) append(" bg_probe_failed")
                },
            )
            // Each probed line is reported on its own, with the error text cut to 120 characters.
            val probeError = if (outcome.success) null else "bg_probe_failed"
            val probeExtra = "type=${line.type} baseUrl=${line.baseUrl} bg=1 ms=${outcome.latencyMs}"
            val fields = mapOf(
                "bg_probe" to "1",
                "selected_host" to line.host,
                "selected_ip" to line.ip,
                "success" to (if (outcome.success) "1" else "0"),
                "selected_extra" to probeExtra,
                "error" to (probeError?.take(120) ?: ""),
            )
            val text = buildString {
                append(LineSelectReport.apiLogTag)
                append(" bg_probe\nhost=")
                append(line.host)
                append("\nip=")
                append(line.ip)
                append("\nok=")
                append(outcome.success)
                append('\n')
                append("extra=")
                append(probeExtra)
                append('\n')
                if (probeError != null) {
                    append("err=")
                    append(probeError)
                }
            }
            LineSelectReport.sendReport("line_select_api", fields, text)
            // Failed lines are never chosen; among lines that pass isMuchFaster, the lowest
            // latency wins.
            if (!outcome.success) continue
            if (isMuchFaster(curLatency, outcome.latencyMs) && outcome.latencyMs < bestLatency) {
                bestLatency = outcome.latencyMs
                best = line
            }
        }
        if (best != null) {
            pendingFasterLine = best
            CdnLineDebugLog.appendStage(
                "api",
                "pending_faster",
                best.host,
                "cur=${curLatency}ms new=${bestLatency}ms",
            )
        }
        CdnLineDebugLog.appendStage("api", "bg_probe_done", "current=$currentHost")
    }

    private fun probeWithLatency(record: LineSelectCache.ApiLineRecord): ProbeOutcome {
        // Probes the config endpoint; for type "1" lines the host name is sent as the Host header.
        val url = "${record.baseUrl.trimEnd('/')}/api/app/getConfigV1"
        val headers = LinkedHashMap<String, String>()
        if (record.type == "1" && !record.host.isBlank()) {
            headers["host"] = record.host
        }
        // 读取已登录用户的 token（失败时忽略）
        runCatching {
            // Loads saved auth lazily if none is held; any exception here, such as a failed cast,
            // is swallowed and the probe goes ahead without a token.
            if (AuthHolder.auth == null) {
                val json = Logger2.get("", ListUtils.authKey()) as String
                if (!TextUtils.isEmpty(json)) {
                    AuthHolder.auth = RetrofitProvider.GSON.fromJson(json, Auth::class.java)
                }
            }
            val token = (AuthHolder.auth ?: Auth("", "")).token
            if (!token.isNullOrBlank()) {
                headers["token"] = token
            }
        }
        // Latency is wall-clock time and includes building the client as well as the whole call.
        val start = System.currentTimeMillis()
        return try {
            val formBuilder = FormBody.Builder()
            formBuilder.add("app_type", "2")
            formBuilder.add("version", AppInfo.getVersionCode(PlayerApplication.appContext).toString())
            val body = formBuilder.build()
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.method("POST", body)
            headers.forEach { (k, v) -> requestBuilder.addHeader(k, v) }
            // A new client per probe with 5-second connect and read timeouts, so one probe can
            // take about ten seconds before it fails.
            val clientBuilder = RetrofitProvider.createClientBuilder()
            clientBuilder.connectTimeout(5L, TimeUnit.SECONDS)
            clientBuilder.readTimeout(5L, TimeUnit.SECONDS)
            val client = clientBuilder.build()
            val request = requestBuilder.build()
            // Any status from 200 to 499 except 404 counts as reachable, so 401 or 403 still
            // passes; 5xx, 404 and exceptions count as failures but keep the elapsed time.
            val ok = client.newCall(request).execute().use { resp ->
                resp.code in 200..499 && resp.code != 404
            }
            ProbeOutcome(ok, System.currentTimeMillis() - start)
        } catch (e: Exception) {
            ProbeOutcome(false, System.currentTimeMillis() - start)
        }
    }

    private fun recordProbe(
        record: LineSelectCache.ApiLineRecord,
        outcome: ProbeOutcome,
        bgTag: String,
    ) {
        LineSelectCache.recordApiProbe(
            host = record.host,
            ip = record.ip,
            success = outcome.success,
            error = if (outcome.success) null else "bg_probe_failed",
            types = "type=${record.type} baseUrl=${record.baseUrl} $bgTag",
            latencyMs = outcome.latencyMs,
        )
    }

    /**
     * Example: current 1000 ms and new 500 ms gives a gain of 500 ≥ 300 and 500 ≤ 550, so true;
     * current 600 ms and new 320 ms gives a gain of only 280, so false.
     */
    private fun isMuchFaster(curMs: Long, newMs: Long): Boolean {
        if (curMs < MIN_BASE_MS || newMs <= 0L) return false
        if (newMs >= curMs) return false
        if (curMs - newMs < MIN_GAIN_MS) return false
        return newMs <= (curMs * FAST_RATIO).toLong()
    }

    /** 发请求前由调用方主动触发 */
    fun maybeApplyPendingFasterLineBeforeRequest() {
        // Fast unlocked check; the lock then rereads and clears the value, so only one caller
        // applies a given pending line.
        if (pendingFasterLine == null) return
        synchronized(this) {
            val pending = pendingFasterLine ?: return
            pendingFasterLine = null
            val current = LineSelectCache.load().apiLastSuccess?.host.orEmpty()
            // A blank or already-current pending line is dropped without switching.
            if (pending.host.isBlank() || pending.host == current) return
            lastSwitchAt = System.currentTimeMillis()
            applyApiLine(pending)
            CdnLineDebugLog.appendStage("api", "apply_faster_on_request", pending.host, "from=$current")
            LineSelectReport.reportRuntimeSwitch(current, pending, "faster_line")
        }
    }

    fun onApiCallFailed(code: Int, message: String) {
        // Non-fault failures neither count nor reset the counter; faults are codes -1001 and -1002
        // or messages mentioning timeouts, sockets, DNS resolution or connect failures.
        if (!isLineFault(code, message)) return
        val n = consecutiveFailures.incrementAndGet()
        if (n < FAIL_THRESHOLD) return
        // Reset before attempting, so three new faults are needed even if the cooldown or a lack
        // of alternates stops this attempt.
        consecutiveFailures.set(0)
        trySwitchToCachedAlternate(reason = "consecutive_fail")
    }

    fun onApiCallSuccess() {
        consecutiveFailures.set(0)
    }

    private fun isLineFault(code: Int, message: String): Boolean {
        if (code == -1001 || code == -1002) return true
        if (message.contains("timeout", ignoreCase = true)) return true
        if (message.contains("Socket", ignoreCase = true)) return true
        if (message.contains("Unable to resolve", ignoreCase = true)) return true
        if (message.contains("Failed to connect", ignoreCase = true)) return true
        return false
    }

    private fun trySwitchToCachedAlternate(reason: String) {
        val now = System.currentTimeMillis()
        // lastSwitchAt is later set to this start time, not to the time the probing finished.
        if (now - lastSwitchAt < SWITCH_COOLDOWN_MS) return
        if (!switching.compareAndSet(false, true)) return
        try {
            val current = LineSelectCache.load().apiLastSuccess?.host.orEmpty()
            val alternates = LineSelectCache.workingApiAlternates(current)
            // Alternates are probed one at a time in the order returned, and the first success is
            // applied.
            for (line in alternates) {
                val probe = probeWithLatency(line)
                if (!probe.success) continue
                lastSwitchAt = now
                applyApiLine(line)
                recordProbe(line, probe, "switch=$reason")
                CdnLineDebugLog.appendStage("api", "runtime_switch", line.host, reason)
                LineSelectReport.reportRuntimeSwitch(current, line, reason)
                return
            }
        } finally {
            // Cleared even if probing or applying throws, so later failures can try again.
            switching.set(false)
        }
    }

    fun applyApiLine(record: LineSelectCache.ApiLineRecord) {
        // Type "1" lines set the API host and IP overrides; any other type clears the DNS override
        // cache. The record is persisted only after the base URL has been changed.
        if (record.type == "1") {
            DnsHostManager.put("dns_host_api", record.host, false)
            DnsHostManager.put("dns_host", record.ip, false)
        } else {
            DnsHostManager.clearCache()
        }
        ConnectionTracker.onBaseUrlSelected(record.baseUrl)
        ApiManager.setBaseUrl(record.baseUrl)
        LineSelectCache.saveApiSuccess(record)
    }
}
