/*
 * A sum and status_info with BackWaterRecordList rows, defaulting to an empty list.
 */
package com.ralrenia.cache.bean

data class GameBackWaterRecord(
    var sum: String = "",
    var status_info: String = "",
    var list: List<BackWaterRecordList> = emptyList(),
)
