package com.ralrenia.cache.dc

/**
 * A page of comments on a short video, with the total count.
 */
data class ShortVideoComment(
    var comment: List<Comment> = emptyList(),
    var count: String = "0",
)
