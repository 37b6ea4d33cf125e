/*
 * Holds give_amount as a Double, which is 0.0 by default.
 */
package com.ralrenia.cache.bean

data class VipBuyData(
    var give_amount: Double = 0.0,
)
