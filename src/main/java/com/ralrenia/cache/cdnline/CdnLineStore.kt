/*
 * Keeps CDN line selection state for image and video kinds. One part is a persisted config holding
 * candidates, active and last-successful lines, probe snapshots and the product code. The other
 * part is in-memory, time-limited bad-line and penalty maps. Reads go through load(), which fills
 * the in-memory cache from a JSON file. Writes go through save(), which replaces the cache before
 * writing the file. Synchronized mutators rebuild the config with copy over the latest cached
 * value, while bad and penalty entries expire after five minutes and are never persisted.
 */
package com.ralrenia.cache.cdnline

import android.net.Uri
import com.google.gson.Gson

/** 线路本地存储：候选、黑名单、生效线路、探测缓存、productCode */
internal object CdnLineStore {

    private val gson = Gson()
    /**
     * 5 * 60 * 1000 = 300000 ms, shared by the bad-line and media penalty expiry.
     */
    private const val BAD_LINE_COOLDOWN_MS = 5 * 60 * 1000L

    @Volatile
    private var cache: StoredConfig? = null

    /**
     * Keys are "<kind apiValue>|<lineId>" and values are absolute expiry times in epoch millis;
     * access is guarded by locking the map itself, not the object.
     */
    private val badLinesUntil = linkedMapOf<String, Long>()

    private val mediaPenaltyUntil = linkedMapOf<String, Long>()

    /**
     * When the file exists but is blank or unparsable, a default config is returned without
     * caching it, so the next call reads the file again. A default is cached only when no file
     * existed. A parsed config is cached and its product code is pushed to the probe context.
     */
    fun load(): StoredConfig {
        cache?.let { return it }
        val fileExisted = LineSelectLocalStore.hasCacheFile("cdn_line_config_v1")
        return try {
            val raw = LineSelectLocalStore.readText("cdn_line_config_v1").orEmpty()
            if (raw.isBlank()) {
                if (fileExisted) StoredConfig() else StoredConfig().also { cache = it }
            } else {
                gson.fromJson(raw, StoredConfig::class.java).also {
                    cache = it
                    applyProductCode(it.productCode)
                }
            }
        } catch (e: Exception) {
            if (fileExisted) StoredConfig() else StoredConfig().also { cache = it }
        }
    }

    /**
     * Cache and product code change before the write, so a failed write still leaves memory
     * updated, and the error never reaches the caller.
     */
    fun save(config: StoredConfig) {
        cache = config
        applyProductCode(config.productCode)
        try {
            LineSelectLocalStore.writeText("cdn_line_config_v1", gson.toJson(config))
        } catch (e: Exception) {
        }
    }

    /** 清空内存与本地线路配置 */
    @Synchronized
    fun clearAll() {
        // The cache becomes an empty config rather than null, so a later load() does not go back
        // to the deleted file.
        cache = StoredConfig()
        synchronized(badLinesUntil) { badLinesUntil.clear() }
        synchronized(mediaPenaltyUntil) { mediaPenaltyUntil.clear() }
        LineSelectLocalStore.delete("cdn_line_config_v1")
    }

    /** 丢弃内存缓存并从磁盘重读 */
    fun reloadFromDisk(): StoredConfig {
        cache = null
        return load()
    }

    /**
     * Prefers the active line and falls back to the last success, skipping either while its id is
     * marked bad. Example: active "a" is bad and last success "b" is not, so "b" is returned.
     */
    fun getActiveLine(kind: CdnLineKind): ActiveLine? {
        val config = load()
        val bad = badLineIds(kind)
        val active = when (kind) {
            CdnLineKind.IMAGE -> config.imageActive
            CdnLineKind.VIDEO -> config.videoActive
        }
        val lastSuccess = when (kind) {
            CdnLineKind.IMAGE -> config.imageLastSuccess
            CdnLineKind.VIDEO -> config.videoLastSuccess
        }
        if (active != null && !bad.contains(active.lineId)) {
            return active
        }
        if (lastSuccess != null && !bad.contains(lastSuccess.lineId)) {
            return lastSuccess
        }
        return null
    }

    /**
     * A non-null line also becomes the last success; passing null clears only the active slot and
     * keeps the earlier last success.
     */
    @Synchronized
    fun updateActive(kind: CdnLineKind, line: ActiveLine?) {
        val config = load()
        when (kind) {
            CdnLineKind.IMAGE -> save(
                config.copy(
                    imageActive = line,
                    imageLastSuccess = line ?: config.imageLastSuccess,
                ),
            )
            CdnLineKind.VIDEO -> save(
                config.copy(
                    videoActive = line,
                    videoLastSuccess = line ?: config.videoLastSuccess,
                ),
            )
        }
    }

    @Synchronized
    fun clearActive(kind: CdnLineKind) {
        val config = load()
        when (kind) {
            CdnLineKind.IMAGE -> save(config.copy(imageActive = null))
            CdnLineKind.VIDEO -> save(config.copy(videoActive = null))
        }
    }

    fun candidates(kind: CdnLineKind): List<CdnLineCandidate> {
        val config = load()
        return when (kind) {
            CdnLineKind.IMAGE -> config.imageCandidates
            CdnLineKind.VIDEO -> config.videoCandidates
        }
    }

    fun probeSnapshots(kind: CdnLineKind): Map<String, LineProbeSnapshot> {
        val config = load()
        return when (kind) {
            CdnLineKind.IMAGE -> config.imageProbeSnapshots
            CdnLineKind.VIDEO -> config.videoProbeSnapshots
        }
    }

    @Synchronized
    fun saveProbeSnapshot(
        kind: CdnLineKind,
        lineId: String,
        success: Boolean,
        latencyMs: Long,
        errorCode: String,
    ) {
        // Blank ids are ignored, and a new snapshot for an existing id replaces the old one
        // through the map plus.
        if (lineId.isBlank()) return
        val config = load()
        val snapshot = LineProbeSnapshot(
            lineId = lineId,
            success = success,
            latencyMs = latencyMs,
            errorCode = errorCode,
            ts = System.currentTimeMillis(),
        )
        when (kind) {
            CdnLineKind.IMAGE -> save(
                config.copy(
                    imageProbeSnapshots = config.imageProbeSnapshots + (lineId to snapshot),
                ),
            )
            CdnLineKind.VIDEO -> save(
                config.copy(
                    videoProbeSnapshots = config.videoProbeSnapshots + (lineId to snapshot),
                ),
            )
        }
    }

    fun badLineIds(kind: CdnLineKind): Set<String> = idsWithin(badLinesUntil, kind)

    fun penalizedLineIds(kind: CdnLineKind): Set<String> {
        return idsWithin(mediaPenaltyUntil, kind)
    }

    /** 先清除已过期的条目，再返回该类型下仍在有效期内的线路 id */
    private fun idsWithin(map: MutableMap<String, Long>, kind: CdnLineKind): Set<String> {
        // Expired entries of every kind are removed, not only those of the queried kind; an entry
        // expiring exactly now counts as expired because of the <= test.
        val prefix = "${kind.apiValue}|"
        val now = System.currentTimeMillis()
        synchronized(map) {
            map.entries.removeAll { it.value <= now }
            return map.keys
                .filter { it.startsWith(prefix) }
                .map { it.removePrefix(prefix) }
                .toSet()
        }
    }

    fun markBadLine(kind: CdnLineKind, lineId: String) {
        // Blank ids and "unknown" are never recorded.
        if (lineId.isBlank() || lineId == "unknown") return
        synchronized(badLinesUntil) {
            badLinesUntil["${kind.apiValue}|$lineId"] = System.currentTimeMillis() + BAD_LINE_COOLDOWN_MS
        }
        val config = load()
        val active = when (kind) {
            CdnLineKind.IMAGE -> config.imageActive?.lineId
            CdnLineKind.VIDEO -> config.videoActive?.lineId
        }
        // Clearing the active slot makes getActiveLine fall back to the last success, which is
        // also skipped if it carries the same now-bad id.
        if (active == lineId) {
            clearActive(kind)
        }
    }

    /**
     * Only records the penalty; unlike markBadLine it leaves the active line untouched.
     */
    fun markMediaPenalty(kind: CdnLineKind, lineId: String) {
        if (lineId.isBlank() || lineId == "unknown") return
        synchronized(mediaPenaltyUntil) {
            mediaPenaltyUntil["${kind.apiValue}|$lineId"] = System.currentTimeMillis() + BAD_LINE_COOLDOWN_MS
        }
    }

    /**
     * Remote version, enabled flag and candidate lists overwrite the current ones, and a kind
     * missing from the response gets an empty list. A blank remote product code keeps the current
     * one. Active lines and probe snapshots carry over unchanged.
     */
    @Synchronized
    fun mergeRemote(remote: CdnLineConfigResponse) {
        val current = load()
        save(
            current.copy(
                configVersion = remote.configVersion,
                productCode = remote.productCode.ifBlank { current.productCode },
                enabled = remote.enabled,
                imageCandidates = remote.image?.candidates.orEmpty(),
                videoCandidates = remote.video?.candidates.orEmpty(),
            ),
        )
    }

    /**
     * Candidates are ordered by ascending priority and kept only if the id is non-blank, not
     * excluded, not currently bad, and whose last probe succeeded, so a never-probed line is left
     * out.
     */
    fun workingAlternates(kind: CdnLineKind, excludeLineId: String): List<CdnLineCandidate> {
        val success = probeSnapshots(kind).filterValues { it.success }.keys
        val bad = badLineIds(kind)
        return candidates(kind)
            .sortedBy { it.priority }
            .filter { it.lineId.isNotBlank() }
            .filter { it.lineId != excludeLineId && !bad.contains(it.lineId) }
            .filter { success.contains(it.lineId) }
    }

    private fun applyProductCode(productCode: String) {
        // A blank code is not forwarded, so it never overwrites one set earlier.
        if (!productCode.isBlank()) {
            CdnLineProbeContext.setProductCode(productCode)
        }
    }

    fun knownHosts(kind: CdnLineKind): Set<String> {
        // Urls that fail to parse or have no host are dropped, and repeated hosts collapse in the
        // set.
        return candidates(kind).mapNotNull {
            runCatching { Uri.parse(it.baseUrl).host }.getOrNull()
        }.toSet()
    }
}
