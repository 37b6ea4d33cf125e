/*
 * Holds one non-null avatar string, empty by default; ShortVideoBean nests it.
 */
package com.ralrenia.cache.bean

data class UserAvatar(
    var avatar: String = "",
)
