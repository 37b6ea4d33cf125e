/*
 * Holds one non-null url string, which is empty by default.
 */
package com.ralrenia.cache.bean

data class PayBean(
    var url: String = "",
)
