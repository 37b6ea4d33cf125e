package com.ralrenia.cache.bean

/**
 * The server's envelope for the BeanCallback clients: code 0 is success.
 */
data class HttpBean<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null,
) {
    fun isSucceed(): Boolean = code == 0
}
