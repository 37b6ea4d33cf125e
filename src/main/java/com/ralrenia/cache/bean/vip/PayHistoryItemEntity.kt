package com.ralrenia.cache.bean.vip

/**
 * One history record. status 0 is a completed record; any other status is pending.
 */
data class PayHistoryItemEntity(
    var log_name: String = "",
    var amount: String = "0",
    var status: Int = 0,
    var addtime: String = "",
)
