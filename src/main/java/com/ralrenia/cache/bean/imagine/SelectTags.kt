package com.ralrenia.cache.bean.imagine

/**
 * A chosen tag as sent with a drawing order.
 */
data class SelectTags(
    var id: String? = null,
    var name: String? = null,
    var value: String? = null,
    var nevalue: String? = null,
    var sortNum: Int = 0,
)
