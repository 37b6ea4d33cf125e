/*
 * Holds a server status reply; isFail is true for any status other than "1", including the empty
 * default.
 */
package com.ralrenia.cache.bean

data class StatusBean(
    var status: String = "",
    var message: String = "",
    var base64Captcha: String = ""
) {
    // 方便统一判断
    val isFail: Boolean get() = (status != "1")
}
