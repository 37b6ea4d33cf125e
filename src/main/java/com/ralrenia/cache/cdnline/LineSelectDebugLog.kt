/*
 * Keeps a bounded, persisted history of line-selection sessions for debugging. Each save builds a
 * SelectionSession from probe records, appends it to a list loaded lazily from
 * LineSelectLocalStore, trims the oldest entries and writes the whole list back as JSON. Readers
 * get copies through sessions(), and resolveCandidateRows merges a session's candidates with its
 * probes for display. List access goes through the object's monitor, and the in-memory list stays
 * current even when writing to storage fails.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.Gson
import unnamed.AuthHolder
import unnamed.LineSelectReport
import com.google.gson.reflect.TypeToken as TypeReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 持久化线路探测调试日志（JSON 存于 [LineSelectLocalStore]）。
 */
object LineSelectDebugLog {

    /**
     * Upper bound on stored sessions: with 20 already stored, the next save drops index 0.
     */
    private const val MAX_SESSIONS = 20

    /**
     * Null until the first load, then holds the shared list that every read and save works on.
     */
    @Volatile
    private var cache: MutableList<SelectionSession>? = null

    private val gson = Gson()
    /**
     * Formats to millisecond precision in the device's default locale.
     */
    private val timeFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    data class ProbeEntry(
        val ts: Long = System.currentTimeMillis(),
        val host: String = "",
        val ip: String = "",
        val success: Boolean = false,
        val error: String? = null,
        val extra: String? = null,
    )

    /** 应参与探测的候选线路。 */
    data class CandidateEntry(
        val host: String = "",
        val ip: String = "",
        val extra: String? = null,
    )

    data class SelectionSession(
        val ts: Long = System.currentTimeMillis(),
        /** "alist" | "api" | "home_fail" */
        val kind: String = "",
        val success: Boolean = false,
        val selectedHost: String? = null,
        val selectedIp: String? = null,
        val selectedExtra: String? = null,
        val detail: String = "",
        val probes: List<ProbeEntry> = emptyList(),
        /** 本次应参与探测的候选（全集，含未进结果者） */
        val candidates: List<CandidateEntry> = emptyList(),
    )

    /**
     * Only the record's fields are copied, so ts is the time of conversion, not of the probe.
     */
    private fun toEntry(record: LineSelectReport.ProbeRecord): ProbeEntry =
        ProbeEntry(
            host = record.host,
            ip = record.ip,
            success = record.success,
            error = record.error,
            extra = record.extra,
        )

    /**
     * Returns a copy, so callers can't change the cached list.
     */
    fun sessions(): List<SelectionSession> = synchronized(this) { loadMutable().toList() }

    /**
     * Saves append, so lastOrNull gives the most recent matching session.
     */
    fun lastAlist(): SelectionSession? = sessions().lastOrNull { it.kind == "alist" }

    fun lastApi(): SelectionSession? = sessions().lastOrNull { it.kind == "api" }

    /** 候选 + 探测记录按 host 合并；无探测记录的候选对应 null。 */
    fun resolveCandidateRows(session: SelectionSession): List<Pair<CandidateEntry, ProbeEntry?>> {
        // If a host was probed more than once, associateBy keeps its last probe.
        val probeByHost = session.probes.associateBy { it.host }
        // An empty candidate list falls back: alist sessions use the current display sources, and
        // other kinds rebuild candidates from the probes.
        val list = session.candidates.takeIf { it.isNotEmpty() }
            ?: when (session.kind) {
                "alist" -> LineSelectCache.alistSourcesForDisplay().map { host ->
                    CandidateEntry(host = host, extra = AuthHolder.hostExtra(host))
                }
                else -> session.probes.map { CandidateEntry(host = it.host, ip = it.ip, extra = it.extra) }
            }
        // Removes duplicate hosts and keeps candidate order; e.g. candidates [a, b, a] with probes
        // for b and c give rows a→null, b→probe, c→probe.
        val seen = LinkedHashSet<String>()
        val out = ArrayList<Pair<CandidateEntry, ProbeEntry?>>()
        for (c in list) {
            if (seen.add(c.host)) {
                out.add(c to probeByHost[c.host])
            }
        }
        // Probed hosts missing from the candidates are appended, so every probed host gets a row.
        for (p in session.probes) {
            if (seen.add(p.host)) {
                out.add(CandidateEntry(p.host, p.ip, p.extra) to p)
            }
        }
        return out
    }

    fun saveAlist(
        selectedHost: String?,
        probes: List<LineSelectReport.ProbeRecord>,
        candidateHosts: List<String>? = null,
    ) {
        // A null list means the current display sources; an empty list stays empty.
        val hosts = candidateHosts ?: LineSelectCache.alistSourcesForDisplay()
        save(
            SelectionSession(
                kind = "alist",
                success = !selectedHost.isNullOrBlank(),
                selectedHost = selectedHost,
                selectedIp = probes.firstOrNull {
                    // Prefers a successful probe of the chosen host, then any successful probe,
                    // else null.
                    it.host == selectedHost && it.success
                }?.ip ?: probes.firstOrNull { it.success }?.ip,
                detail = if (selectedHost.isNullOrBlank()) {
                    "all_alist_failed"
                } else {
                    "ok"
                },
                probes = probes.map { toEntry(it) },
                candidates = hosts.map { host ->
                    CandidateEntry(host = host, extra = AuthHolder.hostExtra(host))
                },
            ),
        )
    }

    /** [selected] 为 null 时表示全部 API 探测失败。 */
    fun saveApi(
        selected: LineSelectReport.ProbeRecord?,
        probes: List<LineSelectReport.ProbeRecord>,
        candidateHosts: List<CandidateEntry>? = null,
    ) {
        // An empty candidate list is treated like null.
        val candidates = candidateHosts?.takeIf { it.isNotEmpty() }
            ?: probes.map { CandidateEntry(host = it.host, ip = it.ip, extra = it.extra) }
        save(
            SelectionSession(
                kind = "api",
                success = selected != null,
                selectedHost = selected?.host,
                selectedIp = selected?.ip,
                selectedExtra = selected?.extra,
                detail = if (selected == null) "api_all_failed" else "ok",
                probes = probes.map { toEntry(it) },
                candidates = candidates,
            ),
        )
    }

    fun formatTime(ts: Long): String = timeFmt.format(Date(ts))

    @Synchronized
    private fun loadMutable(): MutableList<SelectionSession> {
        // Storage is read only while the cache is null.
        cache?.let { return it }
        val list = try {
            // Missing, blank or unparsable JSON all give an empty list, which is then cached, so a
            // failed read isn't retried.
            val raw = LineSelectLocalStore.readText("line_select_debug_v1").orEmpty()
            if (raw.isBlank()) {
                mutableListOf()
            } else {
                val type = object : TypeReference<MutableList<SelectionSession>>() {}.type
                gson.fromJson<MutableList<SelectionSession>>(raw, type) ?: mutableListOf()
            }
        } catch (_: Exception) {
            mutableListOf()
        }
        cache = list
        return list
    }

    private fun persist(list: MutableList<SelectionSession>) {
        // The cache is set before the write, and write errors are swallowed.
        cache = list
        try {
            LineSelectLocalStore.writeText("line_select_debug_v1", gson.toJson(list))
        } catch (_: Exception) {
        }
    }

    /** 登记首页失败（detail 为 "stage | detail"）。 */
    fun saveHomeFail(stage: String, detail: String, probes: List<LineSelectReport.ProbeRecord> = emptyList()) {
        // Stores no selected host or candidates, so resolveCandidateRows builds rows from the
        // probes alone.
        save(
            SelectionSession(
                kind = "home_fail",
                success = false,
                detail = "$stage | $detail",
                probes = probes.map { toEntry(it) },
            ),
        )
    }

    private fun save(session: SelectionSession) {
        // Load, append, trim and persist run under one lock, so concurrent saves don't lose
        // entries.
        synchronized(this) {
            val list = loadMutable()
            list.add(session)
            while (list.size > MAX_SESSIONS) {
                list.removeAt(0)
            }
            persist(list)
        }
    }

    fun clearAll() {
        synchronized(this) {
            // Sets an empty list rather than null, so the next load doesn't re-read storage.
            cache = mutableListOf()
            LineSelectLocalStore.delete("line_select_debug_v1")
        }
    }
}
