/*
 * Holds id and uname, empty by default, and a nullable avatar string.
 */
package com.ralrenia.cache.bean

data class StarRecommend(
    var id: String = "",
    var uname: String = "",
    var avatar: String? = null,
)
