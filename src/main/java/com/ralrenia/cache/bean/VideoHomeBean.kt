package com.ralrenia.cache.bean

/**
 * A video on a blogger's home page. is_like is 1 when liked; is_top 1 marks a pinned video.
 */
data class VideoHomeBean(
    var video_id: String = "",
    var video_name: String = "",
    var video_time: String = "",
    var video_img: String? = null,
    var video_path: String = "",
    var address: String? = null,
    var is_like: Int = 0,
    var is_top: Int = 0,
    var clickNum: ClickNum? = null,
)
