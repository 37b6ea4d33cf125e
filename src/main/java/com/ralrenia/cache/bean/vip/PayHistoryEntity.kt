package com.ralrenia.cache.bean.vip

/**
 * A page of the recharge or spending history, with the totals: sum and give (bonus) amounts and
 * the count of successful records.
 */
data class PayHistoryEntity(
    var sum: String? = null,
    var count: Int = 0,
    var give: String? = null,
    var list: List<PayHistoryItemEntity>? = null,
)
