/*
 * Keeps only the latest probe result for each kind and line id in a concurrent map, so a new
 * record replaces the old one. Keys join the kind's apiValue and the lineId with a colon. Reads
 * return single entries or one kind's entries sorted by lineId.
 */
package com.ralrenia.cache.cdnline

import java.util.concurrent.ConcurrentHashMap

object CdnLineProbeRegistry {

    private val map = ConcurrentHashMap<String, Snapshot>()

    private fun key(kind: CdnLineKind, lineId: String): String = "${kind.apiValue}:$lineId"

    fun record(kind: CdnLineKind, lineId: String, success: Boolean, latencyMs: Long, errorCode: String) {
        // The snapshot's ts defaults to the current time when it is recorded.
        map[key(kind, lineId)] = Snapshot(lineId, kind, success, latencyMs, errorCode)
    }

    fun get(kind: CdnLineKind, lineId: String): Snapshot? = map[key(kind, lineId)]

    fun snapshots(kind: CdnLineKind): List<Snapshot> =
        map.values.filter { it.kind == kind }.sortedBy { it.lineId }

    fun clearKind(kind: CdnLineKind) {
        // The trailing colon stops a kind whose apiValue prefixes another's from clearing that
        // kind's entries.
        val keys = map.keys.filter { it.startsWith("${kind.apiValue}:") }
        for (key in keys) {
            map.remove(key)
        }
    }

    fun clearAll() {
        map.clear()
    }

    /** 探测结果（延迟） */
    data class Snapshot(
        val lineId: String,
        val kind: CdnLineKind,
        val success: Boolean,
        val latencyMs: Long,
        val errorCode: String = "",
        val ts: Long = System.currentTimeMillis()
    )
}
