/*
 * Pairs sum, count and give with PayHistoryItemEntity rows, all defaulting empty.
 */
package com.ralrenia.cache.bean

import com.ralrenia.cache.bean.vip.PayHistoryItemEntity

data class AIRechargeBean(
    var sum: String = "",
    var count: Int = 0,
    var give: String = "",
    var list: List<PayHistoryItemEntity> = emptyList(),
)
