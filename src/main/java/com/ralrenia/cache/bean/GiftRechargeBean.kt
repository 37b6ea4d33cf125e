/*
 * Pairs an id with a rechargeAmount string; both default to empty.
 */
package com.ralrenia.cache.bean

data class GiftRechargeBean(
    var id: String = "",
    var rechargeAmount: String = "",
)
