/*
 * One share history row: account, create_time and content strings.
 */
package com.ralrenia.cache.bean

data class MyShareHistoryItemEntity(
    var account: String = "",
    var create_time: String = "",
    var content: String = "",
)
