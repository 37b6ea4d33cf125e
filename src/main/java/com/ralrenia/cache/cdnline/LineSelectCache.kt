/*
 * Keeps one in-memory Stored snapshot of line-selection state (Alist last success, source ids and
 * remote domains, Api last success, candidates and per-host probe results), loaded lazily from
 * LineSelectLocalStore under the key line_select_cache_v1. Each mutator takes a base snapshot from
 * load or baseForUpdate, builds a modified copy of the immutable Stored, and passes it to persist,
 * which swaps the memory copy and writes the whole snapshot as JSON. Alist remote domains are
 * reconciled with AlistSharedDomainStore whenever a non-blank file is parsed and during merges,
 * and source ids are rebuilt from them. The read helpers order and filter Api candidates using the
 * probe map.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.Gson
import com.ralrenia.cache.bean.StartBeanItem
import unnamed.AuthHolder

/**
 * 线路选择缓存：记录 Alist / Api 线路的上次成功、候选列表与探测结果。
 *
 * 持久化集中在 [LineSelectLocalStore]（键名 `line_select_cache_v1`）；读盘见 [loadInternal]。
 */
object LineSelectCache {

    private const val TAG = "LineSelectCache"

    /**
     * Gson handles both reading and writing, so the property names of Stored, ApiLineRecord and
     * ProbeSnapshot are the JSON keys on disk; values saved under a renamed property are not read
     * back.
     */
    private val gson = Gson()

    /**
     * Null means not loaded yet, or dropped, and load refills it. It can also hold an empty
     * Stored, which load then returns without going back to disk.
     */
    @Volatile
    private var cache: Stored? = null

    private fun applySharedAlistDomains(base: Stored): Stored {
        // 仅当本账号 line_select 里有远端域名、而跨账号共享库为空时补灌种子。
        var shared = AlistSharedDomainStore.loadMerged()
        if (shared.domains.isEmpty() && base.alistRemoteDomains.isNotEmpty()) {
            AlistSharedDomainStore.mergeAndSave(base.alistRemoteDomains, base.alistConfigVersion)
            shared = AlistSharedDomainStore.loadMerged()
        }
        if (shared.domains.isEmpty()) return base
        // Shared domains come first. Example: shared ["c.com"], base ["a.com","b.com"] gives
        // ["c.com","a.com","b.com"]; shared ["A.com "] with the same base normalises to
        // ["a.com","b.com"] and returns base unchanged.
        val mergedDomains = (shared.domains + base.alistRemoteDomains)
            .map { it.trim().lowercase() }
            .filter { it.isNotBlank() }
            .distinct()
        // This is an ordered list comparison and base is not deduplicated, so a base holding a
        // duplicate counts as different and gets rebuilt.
        if (mergedDomains == base.alistRemoteDomains
                .map { it.trim().lowercase() }
                .filter { it.isNotBlank() }
        ) {
            return base
        }
        val newId = buildAlistSourceIds(mergedDomains)
        val updated = base.copy(
            alistRemoteDomains = mergedDomains,
            alistSources = newId,
            alistConfigVersion = shared.configVersion.ifBlank { base.alistConfigVersion },
        )
        // Only the memory copy is replaced here; the file receives the merged domains at the next
        // persist.
        cache = updated
        return updated
    }

    /**
     * 内存缓存为空时，清掉内存并重新从缓存文件读取一次，读到非空数据才采用。
     */
    private fun baseForUpdate(): Stored {
        val fromMemory = load()
        // A snapshot with content is used as is. An empty one may be a blank result cached
        // earlier, so it is dropped and the file is read once more.
        if (!isEmpty(fromMemory)) return fromMemory
        cache = null
        val fromDisk = loadInternal(fetchCloudWhenMissing = false)
        return if (!isEmpty(fromDisk)) fromDisk else fromMemory
    }

    /**
     * Builtin sources come first, then the given domains in order, then "gitee"; the linked set
     * drops case-sensitive repeats and keeps the first position, e.g. builtin [x] and domains [y,
     * x] give [x, y, gitee].
     */
    private fun buildAlistSourceIds(domains: List<String>): List<String> {
        val builtin = AuthHolder.builtinSources()
        val merged = linkedSetOf<String>()
        merged.addAll(builtin)
        for (domain in domains) {
            if (domain.isNotBlank()) merged.add(domain)
        }
        merged.add("gitee")
        return merged.toList()
    }

    /**
     * alistRemoteDomains and alistConfigVersion are not checked, so a snapshot holding only those
     * still counts as empty.
     */
    private fun isEmpty(stored: Stored): Boolean =
        stored.alistLastSuccess.isNullOrBlank() &&
        stored.apiLastSuccess == null &&
        stored.alistProbes.isEmpty() &&
        stored.apiProbes.isEmpty() &&
        stored.apiCandidates.isEmpty() &&
        stored.alistSources.isEmpty()

    private fun loadInternal(fetchCloudWhenMissing: Boolean): Stored {
        // 读缓存文件并回写内存；文件存在却读不到内容或解析失败时，只返回空数据、不写回内存
        val fileExform = LineSelectLocalStore.hasCacheFile("line_select_cache_v1")
        return try {
            val json = LineSelectLocalStore.readText("line_select_cache_v1").orEmpty()
            if (json.isBlank()) {
                if (fileExform) {
                    Stored()
                } else {
                    // fetchCloudWhenMissing only decides whether this blank result, with no file
                    // present, is cached in memory.
                    if (!fetchCloudWhenMissing) Stored()
                    else Stored().also { cache = it }
                }
            } else {
                // fromJson returns null for a literal JSON null, which falls back to a default
                // Stored.
                val parsed = gson.fromJson(json, Stored::class.java) ?: Stored()
                applySharedAlistDomains(parsed).also { cache = it }
            }
        } catch (e: Exception) {
            // Read and parse exceptions both end here and are logged only through DebugModeGate.
            DebugModeGate.devWarn(TAG) { "load failed: ${e.message}" }
            if (fileExform) Stored()
            else Stored().also { cache = it }
        }
    }

    fun load(): Stored = synchronized(this) {
        cache?.let { return@synchronized it }
        loadInternal(fetchCloudWhenMissing = true)
    }

    /**
     * Only the two last-success fields count; candidates and probes alone do not make the cache
     * usable.
     */
    fun hasUsableLineCache(stored: Stored = load()): Boolean =
        stored.apiLastSuccess != null || !stored.alistLastSuccess.isNullOrBlank()

    private fun persist(value: Stored) = synchronized(this) {
        // 更新内存缓存并写文件，写失败时忽略
        cache = value
        try {
            LineSelectLocalStore.writeText("line_select_cache_v1", gson.toJson(value))
        } catch (e: Exception) {
        }
    }

    /** 重置内存缓存并删除缓存文件 */
    fun clearAll() = synchronized(this) {
        // Sets an empty Stored rather than null, so the next load returns it without reading the
        // deleted file.
        cache = Stored()
        LineSelectLocalStore.delete("line_select_cache_v1")
    }

    /** 丢弃内存缓存并重新读盘。 */
    fun reloadFromDisk(): Stored = synchronized(this) {
        cache = null
        loadInternal(fetchCloudWhenMissing = true)
    }

    /**
     * 迁移旧数据后读盘；缓存文件存在但读不到可用线路时，每 200ms 重试一次，最多读 15 次。
     */
    fun reloadFromDiskWithRetry(): Stored = synchronized(this) {
        LineSelectLocalStore.tryMigrateAllLegacy()
        val hadFile = LineSelectLocalStore.hasCacheFile("line_select_cache_v1")
        // With a file present there are up to 15 reads and 14 sleeps of 200 ms, about 2.8 s, all
        // spent inside the lock.
        val maxAttempts = if (hadFile) 15 else 1
        // reloadFromDisk applies the shared domains only when it parses a non-blank file, so they
        // are applied again here for blank reads.
        var last = applySharedAlistDomains(reloadFromDisk())
        if (hasUsableLineCache(last) || !hadFile) return@synchronized last
        repeat(maxAttempts - 1) {
            try {
                Thread.sleep(200L)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag and returns the last read instead of continuing to
                // retry.
                Thread.currentThread().interrupt()
                return@synchronized last
            }
            LineSelectLocalStore.tryMigrateAllLegacy()
            last = applySharedAlistDomains(reloadFromDisk())
            if (hasUsableLineCache(last)) {
                return@synchronized last
            }
        }
        DebugModeGate.devWarn(TAG) { "cache file on disk but still empty after $maxAttempts read attempts" }
        last
    }

    // ------- Alist -------

    /**
     * 保存 Alist 源列表。[lastSuccessHost] 仅当非空白时才覆盖旧值。
     */
    @Synchronized
    fun saveAlistBundle(lastSuccessHost: String?, sources: List<String>) {
        val base = baseForUpdate()
        // A blank host keeps the previous value, while sources always replace the stored list.
        val newHost = if (!lastSuccessHost.isNullOrBlank()) lastSuccessHost else base.alistLastSuccess
        persist(base.copy(alistLastSuccess = newHost, alistSources = sources))
    }

    @Synchronized
    fun saveAlistSuccess(sourceId: String) {
        if (sourceId.isBlank()) return
        val base = baseForUpdate()
        persist(base.copy(alistLastSuccess = sourceId))
    }

    fun recordAlistProbe(host: String, ip: String, success: Boolean, error: String?) {
        if (host.isBlank()) return
        synchronized(this) {
            // Reads through load, so an empty memory copy is not re-read from disk before the
            // probe is added.
            val base = load()
            val probes = base.alistProbes
                .toMutableMap()
                .apply { this[host] = ProbeSnapshot(success = success, ts = System.currentTimeMillis(), ip = ip, error = error) }
            persist(base.copy(alistProbes = probes))
        }
    }

    // ------- 上游远端域名 -------

    /**
     * 把上游的域名合并进本地远端域名列表与跨账号共享库（[AlistSharedDomainStore]），
     * 并返回**本次新增**的域名（不在内置源、已有源里，也不是 "gitee"）。
     *
     * @param remoteDomains 上游当前的域名列表
     * @param configVersion 上游给出的版本号；为空白时沿用本地版本
     * @return 本次新增的域名列表
     */
    fun mergeRemoteAlistDomains(
        remoteDomains: List<String>,
        configVersion: String,
    ): List<String> = synchronized(this) {
        // Example: [" A.com", "a.com", ""] becomes ["a.com"].
        val cleanFetched = remoteDomains.map { it.trim().lowercase() }.filter { it.isNotBlank() }.distinct()
        val base = load()

        // 没有域名且版本未变：无需更新
        if (cleanFetched.isEmpty() && configVersion == base.alistConfigVersion) return@synchronized emptyList()

        // 内置源与已有源里的域名不算「新增」
        val builtinLower = AuthHolder.builtinSources().map { it.lowercase() }.toSet()
        // Example: builtin [Main], stored domains [a.com], fetched ["A.com","b.com","main"] give
        // cleanFetched [a.com,b.com,main], and only b.com is returned as new.
        val alreadyHaveBeforeMerge = buildAlistSourceIds(base.alistRemoteDomains)
            .map { it.lowercase() }.toSet()
        val newlyFetched = cleanFetched.filterNot {
            it in builtinLower || it in alreadyHaveBeforeMerge || it == "gitee"
        }

        // Fetched domains lead the order, and distinctBy keeps the first spelling, so stored
        // entries are not re-trimmed.
        val mergedDomains = (cleanFetched + base.alistRemoteDomains)
            .distinctBy { it.lowercase() }
        val newSources = buildAlistSourceIds(mergedDomains)
        // Only the freshly fetched domains are handed to the shared store, not the full merged
        // list.
        AlistSharedDomainStore.mergeAndSave(
            cleanFetched,
            configVersion.ifBlank { base.alistConfigVersion },
        )
        persist(
            base.copy(
                alistRemoteDomains = mergedDomains,
                alistSources = newSources,
                alistConfigVersion = configVersion.ifBlank { base.alistConfigVersion },
            ),
        )
        newlyFetched
    }

    fun alistSourcesForDisplay(): List<String> {
        return buildAlistSourceIds(load().alistRemoteDomains)
    }

    // ------- API -------

    @Synchronized
    fun saveApiSuccess(record: ApiLineRecord) {
        if (record.host.isBlank()) return
        val base = baseForUpdate()
        persist(base.copy(apiLastSuccess = record))
    }

    @Synchronized
    fun setApiCandidates(candidates: List<ApiLineRecord>) {
        val base = baseForUpdate()
        persist(base.copy(apiCandidates = candidates))
    }

    @Synchronized
    fun recordApiProbe(
        host: String,
        ip: String,
        success: Boolean,
        error: String?,
        types: String?,
        latencyMs: Long = -1L,
    ) {
        if (host.isBlank()) return
        val base = load()
        val probes = base.apiProbes
            .toMutableMap()
            .apply {
                this[host] = ProbeSnapshot(
                    success = success,
                    ts = System.currentTimeMillis(),
                    ip = ip,
                    error = error,
                    extra = types,
                    latencyMs = latencyMs,
                )
            }
        persist(base.copy(apiProbes = probes))
    }

    /**
     * 按是否为上次成功的 Api host 把列表分成两组后重新拼接；没有上次成功记录时原样返回。
     * 本方法不修改元素本身。
     */
    fun prioritizeApiItems(items: List<StartBeanItem>): List<StartBeanItem> {
        // Compares each item's first domain exactly against the stored host; an item with no
        // domain counts as "" and goes to the tail.
        val lastHost = load().apiLastSuccess?.host ?: return items
        val head = ArrayList<StartBeanItem>()
        val tail = ArrayList<StartBeanItem>()
        for (it in items) {
            val h = it.domain.firstOrNull() ?: ""
            if (h == lastHost) head.add(it) else tail.add(it)
        }
        // The last-success items go first, so the proven line is tried before the others.
        return (head + tail)
    }

    /**
     * 候选列表排序：探测成功的在前，再按延迟升序（无有效延迟的排后），最后按 host。
     */
    fun sortedApiCandidatesForDisplay(): List<ApiLineRecord> {
        val s = load()
        // Example: A succeeded at 120 ms, B succeeded with latency -1, C failed at 50 ms, giving
        // A, B, C; a host with no probe sorts as failed.
        return s.apiCandidates.sortedWith(
            compareBy<ApiLineRecord>(
                { !(s.apiProbes[it.host]?.success ?: false) },
                { s.apiProbes[it.host]?.latencyMs?.takeIf { ms -> ms > 0 } ?: Long.MAX_VALUE },
            ).thenBy { it.host },
        )
    }

    /**
     * baseUrl is not carried over, since StartBeanItem is built only from host, ip and type.
     */
    fun toStartBeanItem(record: ApiLineRecord): StartBeanItem =
        StartBeanItem(listOf(record.host), record.ip, record.type)

    fun toApiRecord(item: StartBeanItem): ApiLineRecord {
        val host = item.domain.firstOrNull() ?: ""
        val baseUrl = if (item.type == "1") "https://${item.ip}" else "https://$host"
        return ApiLineRecord(host = host, ip = item.ip, type = item.type, baseUrl = baseUrl)
    }

    /** 返回除 [excludeHost] 外探测成功的候选，按延迟升序（无有效延迟的排后）。 */
    fun workingApiAlternates(excludeHost: String): List<ApiLineRecord> {
        val s = load()
        // Candidates with no probe entry are left out, and a latency of 0 or less sorts last.
        return s.apiCandidates
            .filter {
                it.host.isNotBlank() &&
                    it.host != excludeHost &&
                    s.apiProbes[it.host]?.success == true
            }
            .sortedBy { s.apiProbes[it.host]?.latencyMs?.takeIf { ms -> ms > 0 } ?: Long.MAX_VALUE }
    }

    /**
     * Every field has a default, so Stored() is the empty snapshot that isEmpty recognises, and
     * updates always go through copy.
     */
    data class Stored(
        val alistLastSuccess: String? = null,
        val alistSources: List<String> = emptyList(),
        val alistRemoteDomains: List<String> = emptyList(),
        val alistConfigVersion: String = "",
        val apiLastSuccess: ApiLineRecord? = null,
        val apiCandidates: List<ApiLineRecord> = emptyList(),
        val alistProbes: Map<String, ProbeSnapshot> = emptyMap(),
        val apiProbes: Map<String, ProbeSnapshot> = emptyMap(),
    )

    data class ApiLineRecord(
        val host: String = "",
        val ip: String = "",
        val type: String = "",
        val baseUrl: String = "",
    )

    /**
     * A latencyMs of -1 marks no measurement; the sort sites treat any value of 0 or less as
     * missing.
     */
    data class ProbeSnapshot(
        val success: Boolean = false,
        val ts: Long = System.currentTimeMillis(),
        val ip: String = "",
        val error: String? = null,
        val extra: String? = null,
        val latencyMs: Long = -1,
    )
}
