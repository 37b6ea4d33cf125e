/*
 * Holds id, title and a check flag; Java reads the flag through isCheck().
 */
package com.ralrenia.cache.bean

data class Nation(
    var id: Int = 0,
    var title: String = "",
    @get:JvmName("isCheck")
    var check: Boolean = false,
)
