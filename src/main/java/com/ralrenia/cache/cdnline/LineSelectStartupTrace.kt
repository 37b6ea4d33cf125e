/*
 * Records each startup line-selection run as a session of timestamped steps, and keeps the last
 * few finished runs as JSON in local storage. begin snapshots the line cache and opens a session.
 * step and markResultPath add to that session. finishSuccess or finishFailed then turns it into a
 * Record, appends it to the trimmed history, writes the history out and clears the session.
 * History is read from storage once into historyCache and reused after that. The label and format
 * helpers turn stored codes and snapshots into display text.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AuthHolder

/**
 * 最近 N 次启动选线过程记录，持久化到本地存储。
 */
internal object LineSelectStartupTrace {

    /**
     * Oldest records are dropped beyond this count: with 5 stored, a sixth finish removes index 0.
     */
    private const val MAX_HISTORY = 5
    private val gson = Gson()
    private val timeFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    /**
     * One finished run; ts is the session start time, not the finish time.
     */
    data class Record(
        val ts: Long = System.currentTimeMillis(),
        val success: Boolean = false,
        val resultPath: String? = null,
        val resultHost: String? = null,
        val resultDetail: String = "",
        val cacheAtStart: CacheSnapshot? = null,
        val steps: List<Step> = emptyList(),
    )

    /**
     * Holds only counts and last-success values from the line cache as it was when the session
     * began, not the full cache.
     */
    data class CacheSnapshot(
        val apiLastHost: String? = null,
        val apiLastBaseUrl: String? = null,
        val alistLastSuccess: String? = null,
        val apiCandidateCount: Int = 0,
        val alistSourceCount: Int = 0,
        val alistProbeCount: Int = 0,
        val apiProbeCount: Int = 0,
    )

    /**
     * A success of null marks an informational step that neither passed nor failed.
     */
    data class Step(
        val ts: Long = System.currentTimeMillis(),
        val phase: String = "",
        // startup | api_probe | phase1_* | phase2_* | phase3_* | all_failed | home_ok | retry
        val label: String = "",
        val detail: String = "",
        val success: Boolean? = null,
    )

    /**
     * Null until the first loadHistory call; after that this list is used and storage is not read
     * again.
     */
    @Volatile
    private var historyCache: MutableList<Record>? = null

    private fun cacheToSnapshot(stored: LineSelectCache.Stored): CacheSnapshot {
        return CacheSnapshot(
            apiLastHost = stored.apiLastSuccess?.host,
            apiLastBaseUrl = stored.apiLastSuccess?.baseUrl,
            alistLastSuccess = stored.alistLastSuccess,
            apiCandidateCount = stored.apiCandidates.size,
            alistSourceCount = stored.alistSources.size,
            alistProbeCount = stored.alistProbes.size,
            apiProbeCount = stored.apiProbes.size,
        )
    }

    private fun isSnapshotEmpty(stored: LineSelectCache.Stored): Boolean {
        return !LineSelectCache.hasUsableLineCache(stored)
    }

    /**
     * Returns the cached list itself, not a copy, so persistRecord's changes to it update the
     * cache directly.
     */
    @Synchronized
    private fun loadHistory(): MutableList<Record> {
        historyCache?.let { return it }
        return try {
            val json = LineSelectLocalStore.readText("line_select_startup_trace_v1").orEmpty()
            if (json.isBlank()) {
                mutableListOf<Record>()
            } else {
                val type = object : TypeToken<List<Record>>() {}.type
                // Blank, null-parsing or unreadable JSON yields an empty list, which is cached
                // too, so a bad file is not parsed again.
                gson.fromJson<MutableList<Record>>(json, type) ?: mutableListOf<Record>()
            }.also { historyCache = it }
        } catch (_: Exception) {
            mutableListOf<Record>().also { historyCache = it }
        }
    }

    private fun persistRecord(record: Record) {
        synchronized(this) {
            val list = loadHistory()
            list.add(record)
            // Removing from the front keeps the newest MAX_HISTORY records in insertion order.
            while (list.size > MAX_HISTORY) {
                list.removeAt(0)
            }
            historyCache = list
            // A failed write is ignored, and the record still stays in the in-memory history.
            try {
                LineSelectLocalStore.writeText(
                    "line_select_startup_trace_v1",
                    gson.toJson(list),
                )
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Copies the list so callers cannot change the cached history.
     */
    fun history(): List<Record> = synchronized(this) { loadHistory().toList() }

    /**
     * Records are appended at the end, so the last one is the most recent run.
     */
    fun last(): Record? = history().lastOrNull()

    // --- 会话构建 ---
    @Volatile
    private var sessionSteps: MutableList<Step>? = null

    @Volatile
    private var sessionStartTs: Long = 0L

    @Volatile
    private var sessionCacheAtStart: CacheSnapshot? = null

    @Volatile
    private var sessionResultPath: String? = null

    @Synchronized
    fun begin(initialStored: LineSelectCache.Stored? = null) {
        // The passed cache is used only if it holds a usable line cache; otherwise the cache is
        // reloaded from disk, and the snapshot is taken even if that reload is also empty.
        val snap = initialStored?.takeIf { !isSnapshotEmpty(it) }
            ?: LineSelectCache.reloadFromDiskWithRetry()
        sessionStartTs = System.currentTimeMillis()
        sessionResultPath = null
        sessionCacheAtStart = cacheToSnapshot(snap)
        sessionSteps = mutableListOf(
            Step(
                phase = "startup",
                label = "启动选线",
                detail = buildString {
                    append("flavor=${LineSelectLocalStore.flavorKey()}")
                    // The note reflects whichever snapshot was chosen, so an empty reload is
                    // reported as having no prior cache.
                    if (isSnapshotEmpty(snap)) {
                        append(" · 启动前无本地缓存（首次或读盘失败）")
                    } else {
                        append(" · 启动前已加载本地缓存")
                    }
                },
            ),
        )
    }

    @Synchronized
    fun clearAll() {
        // Clears memory before deleting the stored file, so history() returns empty immediately.
        historyCache = mutableListOf()
        resetSession()
        LineSelectLocalStore.delete("line_select_startup_trace_v1")
    }

    @Synchronized
    fun step(phase: String, label: String, detail: String = "", success: Boolean? = null) {
        // Steps sent before begin or after a finish are dropped without error.
        val list = sessionSteps ?: return
        list.add(Step(phase = phase, label = label, detail = detail, success = success))
    }

    @Synchronized
    fun markResultPath(path: String) {
        sessionResultPath = path
    }

    @Synchronized
    fun finishSuccess(host: String, detail: String = "") {
        // The home_ok step is added before the steps are copied, so it ends up in the record.
        // Without begin, the step is dropped, ts is 0 and steps is empty.
        step("home_ok", "进入首页成功", host, success = true)
        val record = Record(
            ts = sessionStartTs,
            success = true,
            resultPath = sessionResultPath,
            resultHost = host,
            resultDetail = detail,
            cacheAtStart = sessionCacheAtStart,
            steps = sessionSteps?.toList().orEmpty(),
        )
        persistRecord(record)
        resetSession()
    }

    @Synchronized
    fun finishFailed(reason: String, detail: String = "") {
        // The all_failed step records the reason as its label and the detail separately.
        step("all_failed", reason, detail, success = false)
        val record = Record(
            ts = sessionStartTs,
            success = false,
            resultPath = sessionResultPath,
            resultHost = null,
            resultDetail = reason + if (detail.isBlank()) "" else " | $detail",
            cacheAtStart = sessionCacheAtStart,
            steps = sessionSteps?.toList().orEmpty(),
        )
        persistRecord(record)
        resetSession()
    }

    @Synchronized
    private fun resetSession() {
        sessionSteps = null
        sessionStartTs = 0L
        sessionCacheAtStart = null
        sessionResultPath = null
    }

    /**
     * Unknown path codes are shown as they are, and null is shown as 未知.
     */
    fun pathLabel(path: String?): String = when (path) {
        "cache_first" -> "阶段1 · 缓存 API 直连"
        "cached_alist" -> "阶段2 · 缓存 Alist 拉 API"
        "full_alist" -> "阶段3 · 全量 Alist 择优"
        else -> path ?: "未知"
    }

    /**
     * Lines indented by two spaces add the base URL or AuthHolder's description, and only when
     * these are present.
     */
    fun formatCacheSnapshot(s: CacheSnapshot?): String {
        if (s == null) return "(无)"
        return buildString {
            append("API 上次成功: ${s.apiLastHost ?: "(无)"}")
            append('\n')
            // A blank base URL is skipped rather than printed as an empty indented line.
            s.apiLastBaseUrl?.takeIf { !it.isBlank() }?.let {
                append("  $it")
                append('\n')
            }
            append("Alist 上次成功: ${s.alistLastSuccess ?: "(无)"}")
            append('\n')
            s.alistLastSuccess?.let { base ->
                AuthHolder.describe(base)?.let {
                    append("  $it")
                    append('\n')
                }
            }
            append("API 候选: ${s.apiCandidateCount} · 探测: ${s.apiProbeCount}")
            append('\n')
            append("Alist 入口: ${s.alistSourceCount} · 探测: ${s.alistProbeCount}")
        }.trim()
    }

    fun formatTime(ts: Long): String = timeFmt.format(Date(ts))

    /**
     * Unknown phase codes pass through unchanged, so new phases still display.
     */
    fun phaseLabel(phase: String): String = when (phase) {
        "startup" -> "启动"
        "phase1_skip" -> "阶段1 跳过"
        "phase1_cache_first" -> "阶段1 缓存 API"
        "api_probe" -> "API 探测"
        "phase1_failed" -> "阶段1 失败"
        "phase2_skip" -> "阶段2 跳过"
        "phase2_cached_alist" -> "阶段2 缓存 Alist"
        "phase2_failed" -> "阶段2 失败"
        "phase3_full_alist" -> "阶段3 全量 Alist"
        "retry" -> "整轮重试"
        "all_failed" -> "全部失败"
        "home_ok" -> "进入首页"
        else -> phase
    }
}
