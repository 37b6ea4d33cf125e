/*
 * Holds one candidate CDN line that Gson reads from snake_case keys; since every field has a
 * default, absent keys keep those defaults, with priority 100.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.annotations.SerializedName as Key

data class CdnLineCandidate(
    @field:Key("line_id") val lineId: String = "",
    @field:Key("base_url") val baseUrl: String = "",
    @field:Key("host_header") val hostHeader: String? = null,
    @field:Key("probe_path") val probePath: String = "",
    @field:Key("auth_key") val authKey: String = "",
    @field:Key("priority") val priority: Int = 100,
)
