package com.ralrenia.cache.dc

/**
 * The loading tips: gif holds the image URLs shown under lists, text the tip lines.
 */
data class TipsData(
    var gif: List<String>? = null,
    var text: List<String>? = null,
)
