/*
 * Holds one nullable url, null by default, unlike PayBean's empty one.
 */
package com.ralrenia.cache.bean

data class PayResult(
    var url: String? = null,
)
