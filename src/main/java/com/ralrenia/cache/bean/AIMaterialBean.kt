/*
 * Holds one url string for an AI material, empty by default.
 */
package com.ralrenia.cache.bean

data class AIMaterialBean(
    var url: String = "",
)
