package com.ralrenia.cache.bean

/**
 * A followed star. An empty star_id marks the "follow more" placeholder.
 */
data class SubscriptionStart(
    var star_id: String? = null,
    var uname: String? = null,
    var avatar: String? = null,
)
