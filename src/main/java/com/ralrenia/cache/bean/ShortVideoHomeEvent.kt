package com.ralrenia.cache.bean

/**
 * A like or comment change made in the player, for the lists that show the same video.
 */
class ShortVideoHomeEvent(
    val videoId: String,
    val likeCount: Int,
    val comment: Int,
    private val is_like: Int,
) {
    fun is_like(): Int = is_like
}
