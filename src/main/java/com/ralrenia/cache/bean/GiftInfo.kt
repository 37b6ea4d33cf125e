/*
 * Gift record with int type and status codes, both defaulting to 0.
 */
package com.ralrenia.cache.bean

data class GiftInfo(
    var type: Int = 0,
    var status: Int = 0,
    var coin_or_vip: String = "",
    var create_time: String = "",
    var collection_time: String = "",
)
