package com.ralrenia.cache.dc

/**
 * The scrolling notices of each page. getGame() gives an empty list when none came.
 */
data class MarqueeData(
    var activity: List<MarqueeDataItem>? = null,
    private var game: List<MarqueeDataItem>? = null,
    var long: List<MarqueeDataItem>? = null,
    var short: List<MarqueeDataItem>? = null,
) {
    fun getGame(): List<MarqueeDataItem> = game ?: emptyList()
}
