/*
 * Holds a single bet_preferential string, empty until a value is set.
 */
package com.ralrenia.cache.bean

data class AvailableMoney(
    var bet_preferential: String = "",
)
