/*
 * Holds a nullable payqq string and a nullable list of RechargeListData channels.
 */
package com.ralrenia.cache.bean

data class RechargeData(
    var payqq: String? = null,
    var list: List<RechargeListData>? = null,
)
