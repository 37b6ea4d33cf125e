package com.ralrenia.cache.bean

/**
 * A blogger's short-video home page. isAttention is 1 when the user follows the blogger.
 */
data class ShortVideoHome(
    var nickName: String? = null,
    var avatar: String? = null,
    var cover_picture: String? = null,
    var likes: Int = 0,
    var followers: Int = 0,
    var fans: Int = 0,
    var isAttention: Int = 0,
    var videoList: List<VideoHomeBean>? = null,
)
