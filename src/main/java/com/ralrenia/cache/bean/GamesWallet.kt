/*
 * availableMoney is kept as a String, empty by default, not a number.
 */
package com.ralrenia.cache.bean

data class GamesWallet(
    var availableMoney: String = "",
)
