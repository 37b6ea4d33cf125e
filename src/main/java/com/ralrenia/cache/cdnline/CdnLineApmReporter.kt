/*
 * Turns CDN line selection events into analytics reports: config fetches, probes, results,
 * switches, bootstrap and resource loads. Most public methods first mirror the event to
 * CdnLineDebugLog. Each then builds a map of string values and a readable log body, and hands both
 * to reportOwn, which URL-encodes the values and sends them through ReportManager. For
 * resource-load reports, host and line details come from the URL and from the active line in
 * CdnLineStore. Failed loads are also sent to Umeng as error text, and both send steps drop their
 * exceptions.
 */
package com.ralrenia.cache.cdnline

import android.net.Uri
import com.example.reportdemo.utils.ReportManager
import com.ralrenia.cache.PlayerApplication
import java.net.URLEncoder
import com.umeng.analytics.MobclickAgent

object CdnLineApmReporter {
    private const val TAG = "CdnLineApm"
    /**
     * Cap on the log body length, applied before URL encoding, so the encoded detail value can
     * come out longer than this.
     */
    private const val OWN_APM_MAX_LEN = 1800

    /**
     * The detail argument is cut to 500 characters in both the map and the log body, but reportOwn
     * then replaces the map's detail entry with the encoded log body; booleans go out as "1"/"0"
     * in maps and as true/false in log text.
     */
    fun configFetch(success: Boolean, detail: String = "") {
        CdnLineDebugLog.configFetch(success, detail)
        reportOwn(
            "cdn_line_select_config_fetch",
            mapOf(
                "success" to (if (success) "1" else "0"),
                "detail" to detail.take(500),
            ),
            "$TAG_PREFIX config_fetch success=$success detail=${detail.take(500)}",
        )
    }

    fun probe(
        kind: CdnLineKind,
        lineId: String,
        success: Boolean,
        latencyMs: Long,
        error: String,
    ) {
        CdnLineDebugLog.probe(kind, lineId, success, latencyMs, error)
        reportOwn(
            "cdn_line_select_probe",
            mapOf(
                "kind" to kind.apiValue,
                "line_id" to lineId,
                "success" to (if (success) "1" else "0"),
                "latency_ms" to latencyMs.toString(),
                "error" to error.take(200),
            ),
            "$TAG_PREFIX probe kind=${kind.apiValue} line=$lineId ok=$success ms=$latencyMs err=${error.take(200)}",
        )
    }

    /**
     * The store is loaded on each call only to attach its configVersion, and a null lineId is
     * reported as "none".
     */
    fun result(kind: CdnLineKind, lineId: String?, allFailed: Boolean = false) {
        CdnLineDebugLog.result(kind, lineId, allFailed)
        val store = CdnLineStore.load()
        reportOwn(
            "cdn_line_select_result",
            mapOf(
                "kind" to kind.apiValue,
                "line_id" to (lineId ?: "none"),
                "all_failed" to (if (allFailed) "1" else "0"),
                "config_version" to store.configVersion,
            ),
            "$TAG_PREFIX result kind=${kind.apiValue} active=${lineId ?: "none"} all_failed=$allFailed",
        )
    }

    fun switch(kind: CdnLineKind, fromLine: String?, toLine: String?, reason: String) {
        CdnLineDebugLog.switch(kind, fromLine, toLine, reason)
        val store = CdnLineStore.load()
        val logLine =
            "$TAG_PREFIX switch kind=${kind.apiValue} $fromLine -> $toLine reason=$reason"
        reportOwn(
            "cdn_line_select_switch",
            mapOf(
                "kind" to kind.apiValue,
                "from_line_id" to (fromLine ?: "none"),
                "to_line_id" to (toLine ?: "none"),
                "reason" to reason,
                "config_version" to store.configVersion,
            ),
            logLine,
        )
    }

    fun allFailed(kind: CdnLineKind) {
        CdnLineDebugLog.allFailed(kind)
        reportOwn(
            "cdn_line_select_all_failed",
            mapOf(
                "kind" to kind.apiValue,
                "config_version" to CdnLineStore.load().configVersion,
            ),
            "$TAG_PREFIX all_failed kind=${kind.apiValue}",
        )
    }

    /**
     * Records the active image and video line ids and hosts together with the client public IP; a
     * null line gives id "none" and an empty host.
     */
    fun bootstrapComplete(imageLine: ActiveLine?, videoLine: ActiveLine?) {
        // This may be blank, because ensurePublicIp starts a background refresh and returns the
        // current cache without waiting.
        val publicIp = ensurePublicIp()
        val imageHost = lineHost(imageLine)
        val videoHost = lineHost(videoLine)
        val logLine =
            "$TAG_PREFIX bootstrap_done" +
                "\nimage_line_id=${imageLine?.lineId ?: "none"}" +
                "\nimage_cdn_host=$imageHost" +
                "\nvideo_line_id=${videoLine?.lineId ?: "none"}" +
                "\nvideo_cdn_host=$videoHost" +
                "\npublic_ip=$publicIp" +
                "\nconfig_version=${CdnLineStore.load().configVersion}"
        reportOwn(
            "cdn_line_select_bootstrap_done",
            mapOf(
                "image_line_id" to (imageLine?.lineId ?: "none"),
                "image_cdn_host" to imageHost,
                "video_line_id" to (videoLine?.lineId ?: "none"),
                "video_cdn_host" to videoHost,
                "public_ip" to publicIp,
                "config_version" to CdnLineStore.load().configVersion,
            ),
            logLine,
        )
    }

    fun resourceLoadFailed(
        kind: CdnLineKind,
        attemptedUrl: String,
        error: CdnLineLoadError,
        lineFault: Boolean,
    ) {
        reportResourceLoad(
            kind = kind,
            url = attemptedUrl,
            success = false,
            httpCode = error.httpCode,
            errorMessage = error.message,
            lineFault = lineFault,
        )
    }

    fun resourceLoadSuccess(kind: CdnLineKind, url: String, httpCode: Int) {
        // Successful loads are reported only for VIDEO and other kinds return with no report,
        // while resourceLoadFailed reports failures of any kind.
        if (kind != CdnLineKind.VIDEO) return
        reportResourceLoad(
            kind = kind,
            url = url,
            success = true,
            httpCode = httpCode,
            errorMessage = null,
            lineFault = false,
        )
    }

    private fun reportResourceLoad(
        kind: CdnLineKind,
        url: String,
        success: Boolean,
        httpCode: Int,
        errorMessage: String?,
        lineFault: Boolean,
    ) {
        // An unparsable URL leaves path and host empty here instead of throwing.
        val meta = buildResourceMeta(kind, url)
        val publicIp = ensurePublicIp()
        val status = if (success) "ok" else "fail"
        val logBody =
            buildString {
                append("$TAG_PREFIX resource_$status\n")
                append("kind=${kind.apiValue}\n")
                append("success=$success\n")
                append("path=${meta.path}\n")
                append("host=${meta.host}\n")
                append("cdn_host=${meta.cdnHost}\n")
                append("resource_host=${meta.resourceHost}\n")
                append("line_id=${meta.lineId}\n")
                append("http_code=$httpCode\n")
                append("line_fault=$lineFault\n")
                append("public_ip=$publicIp\n")
                // Error text is capped at 300 characters and the URL at 800, the same limits the
                // params map uses, so the log body and the map carry matching values.
                if (!success) {
                    append("error=${errorMessage?.take(300).orEmpty()}\n")
                }
                append("url=${url.take(800)}")
            }
        // Only failures go to Umeng, as the full multi-line log body passed to reportError.
        if (!success) {
            reportUmeng(logBody)
        }
        reportOwn(
            eventId = if (success) "cdn_line_resource_ok" else "cdn_line_resource_fail",
            params =
                mapOf(
                    "kind" to kind.apiValue,
                    "success" to (if (success) "1" else "0"),
                    "path" to meta.path,
                    "host" to meta.host,
                    "cdn_host" to meta.cdnHost,
                    "resource_host" to meta.resourceHost,
                    "line_id" to meta.lineId,
                    "http_code" to httpCode.toString(),
                    "line_fault" to (if (lineFault) "1" else "0"),
                    "public_ip" to publicIp,
                    "config_version" to CdnLineStore.load().configVersion,
                    "url" to url.take(800),
                ).let { base ->
                    if (!success) {
                        // The error key is added only to failure maps, so success events carry no
                        // error field.
                        base + ("error" to (errorMessage?.take(300).orEmpty()))
                    } else {
                        base
                    }
                },
            logBody = logBody,
        )
    }

    /**
     * Encodes each value with URLEncoder in UTF-8, so spaces become "+", then adds the truncated
     * log body as detail, overwriting any params entry of that name; any exception from encoding
     * or ReportManager is dropped.
     */
    private fun reportOwn(
        eventId: String,
        params: Map<String, String>,
        logBody: String,
    ) {
        try {
            val encoded =
                params.mapValues { (_, value) ->
                    urlEncode(value)
                }.toMutableMap()
            encoded["detail"] = urlEncode(logBody.take(OWN_APM_MAX_LEN))
            ReportManager.report(eventId, encoded)
        } catch (e: Exception) {
            // Reporting is best-effort; failures are ignored.
        }
    }

    private fun reportUmeng(body: String) {
        try {
            MobclickAgent.reportError(PlayerApplication.appContext, body)
        } catch (e: Exception) {
            // Reporting is best-effort; failures are ignored.
        }
    }

    private fun urlEncode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())

    /**
     * Returns the cached IP at once; when it is blank, a background refresh is started and the
     * blank value is still returned for this event.
     */
    private fun ensurePublicIp(): String {
        val cached = ClientPublicIpResolver.getCached()
        if (cached.isBlank()) {
            ClientPublicIpResolver.refreshAsync()
        }
        return cached
    }

    data class ResourceMeta(
        val path: String,
        val host: String,
        val cdnHost: String,
        val resourceHost: String,
        val lineId: String,
    )

    private fun buildResourceMeta(kind: CdnLineKind, url: String): ResourceMeta {
        val parsed = runCatching { Uri.parse(url) }.getOrNull()
        val host = parsed?.host.orEmpty()
        val path = parsed?.encodedPath.orEmpty().take(500)
        val active = CdnLineStore.getActiveLine(kind)
        val activeHost = lineHost(active)
        val resourceHost = extractResourceHost(kind, url, host)
        return ResourceMeta(
            path = path,
            host = host,
            cdnHost = activeHost.ifBlank { resourceHost },
            resourceHost = resourceHost,
            lineId = active?.lineId ?: "none",
        )
    }

    /**
     * For video URLs through the m3u8raw endpoint, the real source URL is carried in the url query
     * parameter, so its host is reported; e.g.
     * …/api/movie/m3u8raw?url=https%3A%2F%2Fs.example%2Fp.m3u8 yields s.example. Other kinds or
     * paths, a blank parameter, or a source with no host return fallbackHost.
     */
    private fun extractResourceHost(kind: CdnLineKind, url: String, fallbackHost: String): String {
        if (kind != CdnLineKind.VIDEO || !url.contains("/api/movie/m3u8raw")) {
            return fallbackHost
        }
        val source = runCatching { Uri.parse(url).getQueryParameter("url") }.getOrNull().orEmpty()
        if (source.isBlank()) return fallbackHost
        return runCatching { Uri.parse(source).host }.getOrNull() ?: fallbackHost
    }

    /**
     * Host of the line's baseUrl, or "" when the line is null or no host can be parsed.
     */
    private fun lineHost(line: ActiveLine?): String {
        if (line == null) return ""
        return runCatching { Uri.parse(line.baseUrl).host }.getOrNull().orEmpty()
    }

    private val FLAVOR_TAG =
        if ("mm40".isBlank()) {
            "unknown"
        } else {
            "mm40"
        }

    /**
     * Prefix that starts every log body this object builds, formed from FLAVOR_TAG.
     */
    private val TAG_PREFIX = "[${FLAVOR_TAG}_cdn_line]"
}
