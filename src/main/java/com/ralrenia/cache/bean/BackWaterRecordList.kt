/*
 * A per-game row of game_name, avail_bet and bet_preferential strings, all empty by default.
 */
package com.ralrenia.cache.bean

data class BackWaterRecordList(
    var game_name: String = "",
    var avail_bet: String = "",
    var bet_preferential: String = "",
)
