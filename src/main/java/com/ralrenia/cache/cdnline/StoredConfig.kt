/*
 * Holds a persisted CDN line configuration, kept separately for images and videos: candidate
 * lines, the active and last successful line, and probe snapshots keyed by string.
 */
package com.ralrenia.cache.cdnline

data class StoredConfig(
  val configVersion: String = "",
  val productCode: String = "",
  val enabled: Boolean = false,
  val imageCandidates: List<CdnLineCandidate> = emptyList(),
  val videoCandidates: List<CdnLineCandidate> = emptyList(),
  val imageActive: ActiveLine? = null,
  val videoActive: ActiveLine? = null,
  val imageLastSuccess: ActiveLine? = null,
  val videoLastSuccess: ActiveLine? = null,
  val imageProbeSnapshots: Map<String, LineProbeSnapshot> = emptyMap(),
  val videoProbeSnapshots: Map<String, LineProbeSnapshot> = emptyMap()
)
