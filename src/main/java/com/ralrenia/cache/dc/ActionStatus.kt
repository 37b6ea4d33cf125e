package com.ralrenia.cache.dc

/**
 * The result of a follow toggle: status 1 when now following.
 */
data class ActionStatus(
    var status: Int = 0,
)
