package com.ralrenia.cache.bean

/**
 * A recharge amount. price_give is a fixed bonus; when it is 0, price_per is the bonus percentage
 * ("0" for none).
 */
data class RechargeMoney(
    var id: String = "",
    var price: String = "",
    var price_give: Int = 0,
    var price_per: String = "0",
    var isChecked: Boolean = false,
)
