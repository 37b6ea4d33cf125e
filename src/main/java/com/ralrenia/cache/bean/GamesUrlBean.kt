/*
 * Holds one game url string, empty until a value is set.
 */
package com.ralrenia.cache.bean

data class GamesUrlBean(
    var url: String = "",
)
