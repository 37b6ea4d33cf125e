/*
 * A single nullable freeMoney string, null unless a value is set.
 */
package com.ralrenia.cache.bean

data class GameAmountEntity(
    var freeMoney: String? = null,
)
