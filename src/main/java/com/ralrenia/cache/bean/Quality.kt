package com.ralrenia.cache.bean

/**
 * A play URL of one quality; isVip marks qualities for VIP users only.
 */
data class Quality(
    var url: String?,
    var name: String,
    var isVip: Boolean,
)
