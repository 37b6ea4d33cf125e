/*
 * Keeps a rolling log of at most MAX_EVENTS debug events for CDN line selection, held in memory
 * and saved as JSON through LineSelectLocalStore. The list is loaded lazily on first access and
 * then cached. Every append rewrites the whole stored list. Append, clear and read all lock this
 * object. The helper methods only turn line-selection steps into kind, phase, message and detail
 * strings.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.gson.reflect.TypeToken as TypeReference

object CdnLineDebugLog {
    /**
     * Storage key for the JSON array of events.
     */
    private const val CACHE_KEY = "cdn_line_debug_v1"
    private const val MAX_EVENTS = 200

    /**
     * Since every parameter has a default, Kotlin generates a no-arg constructor, so Gson keeps
     * these defaults for fields missing from stored JSON.
     */
    data class DebugEvent(
        val ts: Long = System.currentTimeMillis(),
        val kind: String = "",
        val phase: String = "",
        val message: String = "",
        val detail: String = ""
    )

    private val gson = Gson()
    /**
     * Formats the time of day only, with milliseconds, such as 14:03:07.125.
     */
    private val timeFmt = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    /**
     * Null until the first load. After that it holds the same list instance that appends modify.
     */
    @Volatile
    private var cache: MutableList<DebugEvent>? = null

    @Synchronized
    fun append(kind: CdnLineKind?, phase: String, message: String, detail: String = "") {
        // A null kind is logged with an empty stage string.
        appendStage(kind?.apiValue.orEmpty(), phase, message, detail)
    }

    @Synchronized
    fun appendStage(stage: String, phase: String, message: String, detail: String = "") {
        val list = loadMutable()
        list.add(
            DebugEvent(
                kind = stage,
                phase = phase,
                message = message,
                detail = detail
            )
        )
        // Drops the oldest entries first: a 201st event removes index 0.
        while (list.size > MAX_EVENTS) {
            list.removeAt(0)
        }
        persist(list)
    }

    @Synchronized
    fun clearAll() {
        cache = mutableListOf()
        // The cache is set to an empty list rather than null, so the next read does not go back to
        // storage.
        LineSelectLocalStore.delete(CACHE_KEY)
    }

    /**
     * Returns a copy so callers cannot mutate the live list; it is taken under the appends' lock.
     */
    fun events(): List<DebugEvent> = synchronized(this) { loadMutable().toList() }

    fun bootstrap(kind: CdnLineKind, message: String) {
        append(kind, "bootstrap", message)
    }

    fun configFetch(ok: Boolean, detail: String) {
        append(null, "config_fetch", if (ok) "ok" else "fail", detail)
    }

    fun selectStart(kind: CdnLineKind, candidates: Int) {
        append(kind, "select_start", "candidates=$candidates")
    }

    fun lineSelectStart(stage: String, candidates: Int) {
        appendStage(stage, "select_start", "candidates=$candidates")
    }

    fun lineSelectProbe(stage: String, host: String, ok: Boolean, detail: String = "") {
        appendStage(stage, "probe", "$host ok=$ok", detail)
    }

    fun lineSelectResult(stage: String, baseUrl: String?, ok: Boolean, detail: String = "") {
        // A failed selection gets its own phase, and a missing base URL is shown as "(none)".
        appendStage(stage, if (ok) "result" else "result_failed", baseUrl ?: "(none)", detail)
    }

    fun probe(kind: CdnLineKind, lineId: String, ok: Boolean, costMs: Long, error: String) {
        append(kind, "probe", "$lineId ok=$ok ${costMs}ms", error)
    }

    fun allFailed(kind: CdnLineKind) {
        append(kind, "all_failed", "probe all failed, may use fallback")
    }

    fun switch(kind: CdnLineKind, from: String?, to: String?, reason: String) {
        append(kind, "switch", "$from -> $to", reason)
    }

    fun result(kind: CdnLineKind, baseUrl: String?, fallback: Boolean = false) {
        append(kind, if (fallback) "result_fallback" else "result", baseUrl ?: "(none)")
    }

    fun manualRetest(target: String, message: String) {
        append(null, "manual_retest", target, message)
    }

    fun formatTime(ts: Long): String = timeFmt.format(Date(ts))

    /**
     * Write errors are ignored, so the in-memory log stays current even when saving fails.
     */
    private fun persist(list: MutableList<DebugEvent>) {
        cache = list
        try {
            LineSelectLocalStore.writeText(CACHE_KEY, gson.toJson(list))
        } catch (_: Exception) {
        }
    }

    @Synchronized
    private fun loadMutable(): MutableList<DebugEvent> {
        cache?.let { return it }
        val list: MutableList<DebugEvent> = try {
            val raw = LineSelectLocalStore.readText(CACHE_KEY).orEmpty()
            // Blank text, a null parse result or an exception from the try block all give an empty
            // list; the next append then overwrites unreadable stored data.
            if (raw.isBlank()) mutableListOf()
            else gson.fromJson<MutableList<DebugEvent>>(
                raw,
                object : TypeReference<List<DebugEvent>>() {}.type
            ) ?: mutableListOf()
        } catch (_: Exception) {
            mutableListOf()
        }
        cache = list
        return list
    }
}
