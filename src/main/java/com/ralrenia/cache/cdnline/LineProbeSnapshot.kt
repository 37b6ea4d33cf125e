/*
 * Holds one line probe result; every field has a default, and ts defaults to construction time.
 */
package com.ralrenia.cache.cdnline

data class LineProbeSnapshot(
    val lineId: String = "",
    val success: Boolean = false,
    val latencyMs: Long = 0L,
    val errorCode: String = "",
    val ts: Long = System.currentTimeMillis()
)
