/*
 * Maps a JSON "candidates" array to a list, empty by default.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.annotations.SerializedName as JsonField

data class KindBlock(
    @field:JsonField("candidates") val candidates: List<CdnLineCandidate> = emptyList()
)
