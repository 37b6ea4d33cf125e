package com.ralrenia.cache.bean

/**
 * A star in the star lists. is_subscrib is 1 when the user follows the star.
 */
data class Star(
    var id: String = "",
    var uname: String = "",
    var avatar: String? = null,
    var country: String? = null,
    var job: String? = null,
    var boobs: String? = null,
    var click_num: String? = null,
    var follow_num: Int? = null,
    var movie_num: String? = null,
    var is_subscrib: Int = 0,
)
