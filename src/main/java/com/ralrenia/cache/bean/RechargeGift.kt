/*
 * Holds nullable info and images strings, both null until set.
 */
package com.ralrenia.cache.bean

data class RechargeGift(
    var info: String? = null,
    var images: String? = null,
)
