package com.ralrenia.cache.bean.config

/**
 * The winners bulletin setting: shown on the pages listed in pages when status is 1, flipping
 * every interval minutes and hidden after times seconds per item.
 */
data class WinEntity(
    var status: Int = 0,
    var interval: Int = 0,
    var times: Int = 0,
    var games: List<String>? = null,
    var pages: List<String>? = null,
)
