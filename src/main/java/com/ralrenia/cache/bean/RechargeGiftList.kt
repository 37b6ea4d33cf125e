package com.ralrenia.cache.bean

/**
 * An unclaimed recharge gift. type 1 is a coin reward; any other type gives VIP days. coin_or_vip
 * is the number of coins or of days.
 */
data class RechargeGiftList(
    var code: String = "",
    var type: Int = 0,
    var coin_or_vip: String = "",
)
