/*
 * Holds id, showName and logo strings, each empty by default.
 */
package com.ralrenia.cache.bean

data class RechargeItem(
    var id: String = "",
    var showName: String = "",
    var logo: String = "",
)
