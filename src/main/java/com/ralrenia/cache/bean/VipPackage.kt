package com.ralrenia.cache.bean

import java.math.BigDecimal

/**
 * An AI VIP package. Prices are in yuan; giftCoins and giftVip (days) come with the purchase.
 */
data class VipPackage(
    var id: String = "",
    var name: String = "",
    var price: Float = 0f,
    var originalPrice: Float = 0f,
    var giftCoins: Float = 0f,
    var giftVip: Int = 0,
    var vipDesc: String = "",
    var isActivity: Boolean = false,
) {
    /** The price without trailing zeros, e.g. 29.9 gives "29.9" and 30.0 gives "30". */
    fun price(): String = plain(price)

    fun giftCoinsText(): String = "赠送${plain(giftCoins)}金币"

    fun giftVipText(): String = "赠送${giftVip}天VIP"

    private fun plain(value: Float): String =
        BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
}
