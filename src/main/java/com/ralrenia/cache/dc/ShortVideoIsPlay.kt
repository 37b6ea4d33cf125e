package com.ralrenia.cache.dc

/**
 * The play check of a short video: videoNum 0 means no plays are left; is_comment() is 1 when
 * comments are open.
 */
data class ShortVideoIsPlay(
    var videoNum: Int = 0,
    private var is_comment: Int = 0,
) {
    fun is_comment(): Int = is_comment
}
