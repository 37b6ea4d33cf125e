/*
 * Holds one username string, empty until a value is set.
 */
package com.ralrenia.cache.bean

data class GamesUserBean(
    var username: String = "",
)
