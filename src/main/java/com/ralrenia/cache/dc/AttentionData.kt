package com.ralrenia.cache.dc

/**
 * A followed blogger. isAttention is true while the user follows them.
 */
data class AttentionData(
    var p_id: String = "",
    var p_username: String = "",
    var avatar: String? = null,
    var isAttention: Boolean = false,
)
