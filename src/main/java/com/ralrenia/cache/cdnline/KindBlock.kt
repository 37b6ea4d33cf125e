package com.ralrenia.cache.cdnline

import unnamed.JsonField

/**
 * A missing "candidates" field gives an empty list, not null.
 */
internal data class KindBlock(
    @field:JsonField("candidates") val candidates: List<CdnLineCandidate> = emptyList()
)
