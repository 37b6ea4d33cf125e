/*
 * Holds one nullable code string, which is null until it is set.
 */
package com.ralrenia.cache.bean

data class SmsCode(
    var code: String? = null,
)
