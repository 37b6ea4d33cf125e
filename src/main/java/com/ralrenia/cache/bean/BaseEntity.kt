package com.ralrenia.cache.bean

/**
 * The server's envelope: code 0 is success, msg explains a failure, data holds the result.
 */
data class BaseEntity<out T>(
    var code: Int = 0,
    var msg: String? = null,
    val data: T? = null,
)
