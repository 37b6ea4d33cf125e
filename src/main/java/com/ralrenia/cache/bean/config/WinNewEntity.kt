/*
 * Holds nullable account, game and money strings, all null by default.
 */
package com.ralrenia.cache.bean.config

data class WinNewEntity(
    var account: String? = null,
    var game: String? = null,
    var money: String? = null,
)
