/*
 * Wraps a single cache url string, empty until a value is set.
 */
package com.ralrenia.cache.bean

data class CacheUrl(
    var url: String = "",
)
