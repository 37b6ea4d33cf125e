/*
 * Holds one keFuUrl string, empty until a value is set.
 */
package com.ralrenia.cache.bean

data class GamesConfigBean(
    var keFuUrl: String = "",
)
