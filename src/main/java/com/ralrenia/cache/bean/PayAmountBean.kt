/*
 * Holds amount and giveAmount as text, both empty strings by default.
 */
package com.ralrenia.cache.bean

data class PayAmountBean(
    var amount: String = "",
    var giveAmount: String = "",
)
