/*
 * Rewrites image and video resource URLs, and whole text bodies, so that hosts of known candidate
 * lines point at the kind's active line, and picks or replaces that active line by probing
 * candidates. Rewriting swaps candidate hosts, and for video the DNS override host, for the active
 * host; m3u8raw proxy URLs are rebuilt around the API base with their inner url parameter
 * rewritten. select and selectAsync order candidates healthy-first with the last successful line
 * pinned, and adopt the first line whose probe succeeds. onResourceFailed reacts to a failure
 * classified as a line fault: it debounces per kind and line, marks the line bad and penalized,
 * tries stored alternates, then merges a remote config and reselects with a media sample check.
 * CdnLineStore holds the active line and the bad and penalized sets that every path reads and
 * writes; the reprobe timestamp map is this object's only mutable state of its own.
 */
package com.ralrenia.cache.cdnline

import android.net.Uri
import java.util.concurrent.Executors
import unnamed.ApiHostProvider
import unnamed.DnsHostManager

object CdnLineSelector {
    /**
     * Unbounded cached pool, used only by selectAsync, so each concurrent selection may get its
     * own thread.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Keyed "apiValue|lineId"; guarded by its own lock inside onResourceFailed, and entries are
     * never removed.
     */
    private val lastReprobeAt = mutableMapOf<String, Long>()
    private const val REPROBE_DEBOUNCE_MS = 15_000L

    /**
     * Null or blank input is returned unchanged, and so is any URL when the kind has no active
     * line; m3u8raw proxy URLs are checked first because they are rebuilt even without an active
     * video line.
     */
    fun resolveUrl(kind: CdnLineKind, raw: String?): String? {
        if (raw.isNullOrBlank()) return raw
        if (kind == CdnLineKind.VIDEO && isM3u8RawProxy(raw)) {
            return resolveM3u8RawUrl(raw)
        }
        val active = CdnLineStore.getActiveLine(kind) ?: return raw
        val rewritten = when (kind) {
            CdnLineKind.VIDEO -> rewriteVideoResourceUrl(raw, active.baseUrl)
            CdnLineKind.IMAGE -> rewriteAllKnownHosts(raw, kind, active.baseUrl)
        }
        return rewritten
    }

    /**
     * 将 URL 中已知候选线 host 统一替换为当前活跃线。
     * VIDEO 交由 rewriteVideoResourceUrl 处理。
     */
    fun rewriteAllKnownHosts(text: String, kind: CdnLineKind, activeBaseUrl: String): String {
        if (kind == CdnLineKind.VIDEO) {
            return rewriteVideoResourceUrl(text, activeBaseUrl)
        }
        val activeHost = runCatching { Uri.parse(activeBaseUrl).host }.getOrNull() ?: return text
        var rewritten = text
        candidateHosts(kind).forEach { host ->
            if (host != activeHost) {
                rewritten = rewritten.replace("https://$host", "https://$activeHost")
                rewritten = rewritten.replace("http://$host", "http://$activeHost")
            }
        }
        // An absolute URL whose host is the active line or a known candidate gets the active line's
        // scheme and authority. Foreign hosts and relative text are returned as is.
        val afterHost = runCatching { Uri.parse(rewritten).host }.getOrNull()
        val knownHost = afterHost != null && (afterHost == activeHost || candidateHosts(kind).contains(afterHost))
        return if (knownHost && (rewritten.startsWith("http://") || rewritten.startsWith("https://"))) {
            replaceHost(rewritten, activeBaseUrl)
        } else {
            rewritten
        }
    }

    /**
     * 将资源 URL 中其他候选线 host 及视频 host 覆盖值替换为当前活跃线。
     * VIDEO 专用：遍历全部视频候选线。
     */
    fun rewriteVideoResourceUrl(url: String, activeBaseUrl: String): String {
        // Unlike the image path, the override host is replaced wherever it appears, with or
        // without a scheme, and the final scheme and authority step runs only when the resulting
        // host is a video candidate.
        val activeHost = runCatching { Uri.parse(activeBaseUrl).host }.getOrNull() ?: return url
        var rewritten = url
        candidateHosts(CdnLineKind.VIDEO).forEach { host ->
            if (host != activeHost) {
                rewritten = rewritten.replace("https://$host", "https://$activeHost")
                rewritten = rewritten.replace("http://$host", "http://$activeHost")
            }
        }
        val videoOverride = DnsHostManager.videoHostOverride()
        if (videoOverride.isNotBlank() && videoOverride != activeHost) {
            rewritten = rewritten.replace(videoOverride, activeHost)
        }
        val afterHost = runCatching { Uri.parse(rewritten).host }.getOrNull()
        if (afterHost != null && candidateHosts(CdnLineKind.VIDEO).contains(afterHost)) {
            rewritten = replaceHost(rewritten, activeBaseUrl)
        }
        return rewritten
    }

    /**
     * With the feature disabled and no candidates of either kind, the stored active line is
     * returned without probing.
     */
    fun select(kind: CdnLineKind): ActiveLine? {
        val config = CdnLineStore.load()
        if (!config.enabled && config.imageCandidates.isEmpty() && config.videoCandidates.isEmpty()) {
            return CdnLineStore.getActiveLine(kind)
        }
        val bad = CdnLineStore.badLineIds(kind)
        val candidates = CdnLineStore.candidates(kind)
            .sortedBy { it.priority }
            .filter { it.lineId !in bad }
        // All candidates are bad or none exist: the stored line is kept, and failure is reported
        // only when there is none.
        if (candidates.isEmpty()) {
            return CdnLineStore.getActiveLine(kind).also {
                if (it == null) {
                    CdnLineApmReporter.allFailed(kind)
                    CdnLineApmReporter.result(kind, null, true)
                }
            }
        }

        // Probe results of this kind are cleared before the new round of probes.
        CdnLineProbeRegistry.clearKind(kind)
        CdnLineDebugLog.selectStart(kind, candidates.size)
        val ordered = prioritizeCandidates(candidates, kind, bad)

        var selected: ActiveLine? = null
        // Every ordered candidate is probed, even after one has succeeded; only the first success
        // is adopted and stored as active.
        ordered.forEach { candidate ->
            val probe = CheckServerProbe.probe(candidate, kind)
            if (probe.success && selected == null) {
                selected = candidateToActive(candidate)
                CdnLineStore.updateActive(kind, selected!!)
                if (candidate.lineId == lastSuccessId(kind)) {
                    CdnLineDebugLog.bootstrap(kind, "cache hit ${candidate.lineId} ${probe.latencyMs}ms")
                }
            }
        }
        // When no probe succeeds, the previously stored active line is still returned and reported
        // as the result.
        val result = selected ?: CdnLineStore.getActiveLine(kind)
        if (result != null) {
            CdnLineApmReporter.result(kind, result.lineId)
        } else {
            CdnLineApmReporter.allFailed(kind)
            CdnLineApmReporter.result(kind, null, true)
        }
        return result
    }

    /**
     * onDone runs on the pool thread, not on the caller's thread.
     */
    fun selectAsync(kind: CdnLineKind, onDone: (ActiveLine?) -> Unit = {}) {
        executor.execute {
            val active = select(kind)
            onDone(active)
        }
    }

    /** Runs a selection and hands its result to onDone, on the calling thread. */
    @Suppress("UNCHECKED_CAST")
    fun deliverSelection(onDone: Function1<*, *>, kind: CdnLineKind) {
        (onDone as (ActiveLine?) -> Unit)(select(kind))
    }

    /**
     * Trailing slashes are trimmed so that later joins with a path do not produce a double slash.
     */
    fun candidateToActive(candidate: CdnLineCandidate): ActiveLine {
        val probePath = CdnLineProbeContext.probePathFor(candidate)
        return ActiveLine(
            candidate.lineId,
            candidate.baseUrl.trimEnd('/'),
            candidate.hostHeader,
            probePath,
        )
    }

    fun replaceHost(rawUrl: String, newBaseUrl: String): String {
        return try {
            val oldUri = Uri.parse(rawUrl)
            val newUri = Uri.parse(newBaseUrl)
            oldUri.buildUpon()
                .scheme(newUri.scheme ?: "https")
                .encodedAuthority(newUri.encodedAuthority)
                .build()
                .toString()
        } catch (_: Exception) {
            rawUrl
        }
    }

    /**
     * Returns true when a different line has become active or the failure came from a host other
     * than the current line's; false for non-line faults, debounced repeats or when no other line
     * is found.
     */
    fun onResourceFailed(kind: CdnLineKind, attemptedUrl: String, error: CdnLineLoadError): Boolean {
        if (!CdnLineFailureClassifier.isLineFault(error.httpCode, attemptedUrl, kind)) {
            return false
        }
        // The lock is held through probes, the remote fetch and the reselection, so concurrent
        // failure reports run one at a time.
        synchronized(this) {
            val activeBefore = CdnLineStore.getActiveLine(kind)
            val failedId = activeBefore?.lineId ?: "unknown"
            val activeHost = runCatching { Uri.parse(attemptedUrl).host }.getOrNull()
            val failedHost = activeBefore?.baseUrl?.let { runCatching { Uri.parse(it).host }.getOrNull() }

            // The failed URL's host differs from the active line's host, so the active line is
            // left alone and no line is marked.
            if (activeBefore != null && activeHost != null && failedHost != null && activeHost != failedHost) {
                return true
            }

            // With no active line, failures are counted under the id "unknown". Example: a reprobe
            // recorded at t=0 and a failure at t=10000 gives 10000 < 15000, so it returns false; a
            // failure at t=16000 proceeds and records 16000.
            val debounceKey = "${kind.apiValue}|$failedId"
            val now = System.currentTimeMillis()
            if (!skipDebounce(kind, error)) {
                synchronized(lastReprobeAt) {
                    val last = lastReprobeAt[debounceKey] ?: 0L
                    if (now - last < REPROBE_DEBOUNCE_MS) {
                        CdnLineDebugLog.switch(kind, failedId, null, "resource_failed_debounced")
                        return false
                    }
                    lastReprobeAt[debounceKey] = now
                }
            }

            CdnLineStore.markBadLine(kind, failedId)
            CdnLineStore.markMediaPenalty(kind, failedId)
            CdnLineApmReporter.switch(kind, activeBefore?.lineId, null, "resource_failed")

            val penalized = CdnLineStore.penalizedLineIds(kind)
            // The stable sort keeps the store's order and only moves penalized alternates behind
            // unpenalized ones.
            val alternates = CdnLineStore.workingAlternates(kind, failedId)
                .sortedBy { if (it.lineId in penalized) 1 else 0 }
            for (alt in alternates) {
                if (acceptAlternate(kind, alt, attemptedUrl)) {
                    val active = candidateToActive(alt)
                    CdnLineStore.updateActive(kind, active)
                    CdnLineApmReporter.switch(kind, failedId, active.lineId, "cached_alternate")
                    if (kind == CdnLineKind.VIDEO) {
                        CdnLinePlaybackRetry.offer(active.lineId)
                    }
                    return true
                }
            }

            // A null remote result leaves the stored config as it is; reselection runs either way.
            CdnLineConfigClient.fetchBlocking(5)?.let { remote ->
                CdnLineStore.mergeRemote(remote)
            }
            val newActive = selectWithMediaSample(kind, attemptedUrl)
            // Reselecting the same line that just failed does not count as a switch.
            val switched = newActive?.lineId?.takeIf { it != failedId }
            CdnLineApmReporter.switch(kind, failedId, newActive?.lineId, "resource_failed_recover")
            if (switched != null && kind == CdnLineKind.VIDEO) {
                CdnLinePlaybackRetry.offer(switched)
            }
            return switched != null
        }
    }

    /**
     * Bad ids are read once, so candidates marked bad during this loop are not filtered again. A
     * failed probe only skips a candidate, while a probe that succeeds without serving the media
     * sample marks it bad and penalized.
     */
    private fun selectWithMediaSample(kind: CdnLineKind, rawUrl: String): ActiveLine? {
        val bad = CdnLineStore.badLineIds(kind)
        val candidates = CdnLineStore.candidates(kind)
            .sortedBy { it.priority }
            .filter { it.lineId !in bad }
        for (c in prioritizeCandidates(candidates, kind, bad)) {
            if (!CheckServerProbe.probe(c, kind).success) continue
            if (CdnLineMediaSample.serves(kind, c, rawUrl)) {
                val active = candidateToActive(c)
                CdnLineStore.updateActive(kind, active)
                CdnLineApmReporter.result(kind, active.lineId)
                return active
            }
            CdnLineStore.markBadLine(kind, c.lineId)
            CdnLineStore.markMediaPenalty(kind, c.lineId)
        }
        // No candidate passed both checks, so the active line is cleared rather than left pointing
        // at a failed line.
        CdnLineStore.clearActive(kind)
        CdnLineApmReporter.allFailed(kind)
        CdnLineApmReporter.result(kind, null, true)
        return null
    }

    private fun acceptAlternate(kind: CdnLineKind, candidate: CdnLineCandidate, rawUrl: String): Boolean {
        // Same two-step check as the reselection loop: an unreachable candidate is skipped without
        // marking, while one that answers the probe but does not serve the sample is marked bad
        // and penalized.
        if (!CheckServerProbe.probe(candidate, kind).success) return false
        if (CdnLineMediaSample.serves(kind, candidate, rawUrl)) return true
        CdnLineStore.markBadLine(kind, candidate.lineId)
        CdnLineStore.markMediaPenalty(kind, candidate.lineId)
        return false
    }

    /**
     * Case-sensitive substring match anywhere in the URL, query included.
     */
    private fun isM3u8RawProxy(rawUrl: String): Boolean =
        rawUrl.contains("/api/movie/m3u8raw", ignoreCase = false)

    fun rewriteContentHosts(kind: CdnLineKind, content: String): String {
        // Unlike resolveUrl, this is gated by the feature flag and returns the content unchanged
        // when it is off.
        if (!CdnLineFeature.enabled()) return content
        val active = CdnLineStore.getActiveLine(kind) ?: return content
        val rewritten = when (kind) {
            CdnLineKind.VIDEO -> rewriteVideoResourceUrl(content, active.baseUrl)
            CdnLineKind.IMAGE -> rewriteAllKnownHosts(content, kind, active.baseUrl)
        }
        return rewritten
    }

    private fun applyApiHostRewrite(url: String): String {
        val from = DnsHostManager.apiHostFrom()
        val to = DnsHostManager.apiHostTo()
        // Both values must be set; the replacement is a plain substring replacement across the
        // whole URL.
        if (from.isBlank() || to.isBlank()) return url
        return url.replace(from, to)
    }

    private fun resolveM3u8RawUrl(rawUrl: String): String {
        // 将代理 URL 的 url 参数改写到当前视频线，并按 API 基址重建外层 URL
        val uri = Uri.parse(rawUrl)
        // Without a url parameter only the API host replacement is applied.
        var innerUrl = uri.getQueryParameter("url") ?: return applyApiHostRewrite(rawUrl)
        val active = CdnLineStore.getActiveLine(CdnLineKind.VIDEO)
        if (active != null) {
            innerUrl = rewriteVideoResourceUrl(innerUrl, active.baseUrl)
        }
        val apiBase = ApiHostProvider.apiBaseUrl().trimEnd('/')
        // An API base starting with "http" supplies the outer scheme and authority; otherwise the
        // proxy URL's own are kept. Either way the path is then reset to the proxy's path.
        val outerBuilder = if (apiBase.startsWith("http")) {
            Uri.parse(apiBase).buildUpon()
        } else {
            uri.buildUpon().clearQuery()
        }
        outerBuilder.encodedPath(uri.encodedPath ?: "/api/movie/m3u8raw.m3u8").clearQuery()
        // Parameters are re-added in name order from the original; "url" collapses to the single
        // rewritten value while other names keep all their values, and appendQueryParameter
        // re-encodes each one.
        for (name in uri.queryParameterNames) {
            val values = if (name == "url") listOf(innerUrl) else uri.getQueryParameters(name)
            for (value in values) {
                outerBuilder.appendQueryParameter(name, value)
            }
        }
        return applyApiHostRewrite(outerBuilder.build().toString())
    }

    private fun skipDebounce(kind: CdnLineKind, error: CdnLineLoadError): Boolean {
        // Only image failures skip the debounce: HTTP 403 or a message containing one of the
        // host-resolution phrases below, matched in lowercase. A null message never matches.
        if (kind != CdnLineKind.IMAGE) return false
        if (error.httpCode == 403) return true
        val msg = error.message?.lowercase().orEmpty()
        return "unable to resolve host" in msg ||
            "no address associated" in msg ||
            "unknownhost" in msg
    }

    private fun prioritizeCandidates(
        candidates: List<CdnLineCandidate>,
        kind: CdnLineKind,
        badIds: Set<String>,
    ): List<CdnLineCandidate> {
        // Example: candidates A, B, C by priority, A penalized and C the last success gives C, B,
        // A. Both groups keep their priority order apart from the pinned line.
        val penalized = CdnLineStore.penalizedLineIds(kind)
        val healthy = candidates.filter { it.lineId !in penalized }
        val penalizedLines = candidates.filter { it.lineId in penalized }
        return pinLastSuccess(healthy, kind, badIds) + pinLastSuccess(penalizedLines, kind, badIds)
    }

    /** 上次成功线（未被标记为坏线时）排到最前 */
    private fun pinLastSuccess(
        candidates: List<CdnLineCandidate>,
        kind: CdnLineKind,
        badIds: Set<String>,
    ): List<CdnLineCandidate> {
        val lastId = lastSuccessId(kind) ?: return candidates
        // A blank id, or a last success that is now bad, leaves the order unchanged.
        if (lastId in badIds || lastId.isBlank()) return candidates
        val pinned = candidates.filter { it.lineId == lastId }
        val others = candidates.filter { it.lineId != lastId }
        return pinned + others
    }

    private fun lastSuccessId(kind: CdnLineKind): String? {
        val state = CdnLineStore.load()
        return when (kind) {
            CdnLineKind.IMAGE -> state.imageLastSuccess
            CdnLineKind.VIDEO -> state.videoLastSuccess
        }?.lineId
    }

    /**
     * Reads the store on each call; base URLs without a parseable host are dropped and duplicate
     * hosts appear once.
     */
    private fun candidateHosts(kind: CdnLineKind): List<String> =
        CdnLineStore.candidates(kind)
            .mapNotNull { candidate -> runCatching { Uri.parse(candidate.baseUrl).host }.getOrNull() }
            .distinct()
}
