package com.ralrenia.cache.dc

/**
 * One scrolling notice, with its id, message and url, each defaulting to empty.
 */
data class MarqueeDataItem(
    var id: String = "",
    var msg: String = "",
    var url: String = "",
)
