package com.ralrenia.cache.bean

import unnamed.PriceFormats

/**
 * Counters of a short video. likeNum and playNum are the display forms, e.g. 12345 -> "1.23w".
 */
data class ClickNum(
    var like: Int = 0,
    var comment: Int = 0,
    var play: Long = 0,
) {
    fun getLikeNum(): String = PriceFormats.formatCount(like)

    fun getPlayNum(): String = PriceFormats.formatCount(play.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
}
