package com.ralrenia.cache.bean

import java.io.Serializable

/**
 * A favourites folder. video_id lists the ids of the videos in it, comma separated.
 */
data class SheetFolder(
    var id: String = "",
    var title: String? = "",
    var video_num: Int = 0,
    var isCheck: Boolean = false,
    var video_id: String = "",
    var is_collected_video: Boolean = false,
) : Serializable
