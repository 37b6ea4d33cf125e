/*
 * Holds price and pricePer as text, with pricePer defaulting to "0", and an integer priceGive.
 */
package com.ralrenia.cache.bean

data class RechargeAmountBean(
    var price: String = "",
    var priceGive: Int = 0,
    var pricePer: String = "0",
)
