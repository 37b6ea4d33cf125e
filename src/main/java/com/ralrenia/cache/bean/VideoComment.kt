package com.ralrenia.cache.bean

/**
 * A comment on a video. comment_time is "yyyy-MM-dd HH:mm:ss"; self_like is non-zero when the
 * user liked it.
 */
data class VideoComment(
    var nick_name: String = "",
    var user_header: String? = null,
    var content: String = "",
    var like_num: String = "0",
    var self_like: Int = 0,
    var comment_time: String = "",
    var is_vip: Int = 0,
    var is_super_vip: Int = 0,
)
