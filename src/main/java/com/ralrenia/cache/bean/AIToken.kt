/*
 * Wraps a single token string, empty until one is set.
 */
package com.ralrenia.cache.bean

data class AIToken(
    var token: String = "",
)
