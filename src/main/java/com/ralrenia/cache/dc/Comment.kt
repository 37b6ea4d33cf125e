package com.ralrenia.cache.dc

/**
 * A short-video comment. create_time is "yyyy-MM-dd HH:mm:ss"; vip is 1 for a VIP author.
 */
data class Comment(
    var id: String = "",
    var user_id: String = "",
    var nick_name: String? = null,
    var content: String = "",
    var avatar: String = "",
    var vip: Int = 0,
    var create_time: String = "",
)
