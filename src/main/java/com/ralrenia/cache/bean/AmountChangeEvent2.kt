/*
 * Event wrapping nullable balances; entity itself may also be null.
 */
package com.ralrenia.cache.bean

data class AmountChangeEvent2(val entity: Amounts?) {

    data class Amounts(
        var integral_amount: Double? = null,
        var amount: Double? = null,
    )
}
