/*
 * Wraps the MyShareHistoryItemEntity rows, an empty list by default.
 */
package com.ralrenia.cache.bean

data class MyShareHistoryEntity(
    var list: List<MyShareHistoryItemEntity> = emptyList(),
)
