/*
 * A message row; isRead defaults to false and the strings to empty.
 */
package com.ralrenia.cache.bean

data class MessageItemDataModel(
    var title: String = "",
    var content: String = "",
    var create_time: String = "",
    var isRead: Boolean = false,
)
