package com.ralrenia.cache.bean

/**
 * One sign-in day: times is its coin reward.
 */
data class MySignInItemEntity(
    var times: Int = 0,
    var isSigned: Boolean = false,
)
