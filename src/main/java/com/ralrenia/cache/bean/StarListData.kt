/*
 * Wraps a nullable list of Star entries, null by default.
 */
package com.ralrenia.cache.bean

data class StarListData(
    var list: List<Star>? = null,
)
