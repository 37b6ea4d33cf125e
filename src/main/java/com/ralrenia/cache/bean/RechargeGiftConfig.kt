/*
 * Holds max_order_price, min_coin and max_coin as text, all empty by default.
 */
package com.ralrenia.cache.bean

data class RechargeGiftConfig(
    var max_order_price: String = "",
    var min_coin: String = "",
    var max_coin: String = "",
)
