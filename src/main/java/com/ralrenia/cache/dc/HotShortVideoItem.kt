/*
 * A hot short video's name, image and like count, with empty or zero defaults.
 */
package com.ralrenia.cache.dc

data class HotShortVideoItem(
    var video_name: String = "",
    var video_img: String = "",
    var like: Int = 0,
)
