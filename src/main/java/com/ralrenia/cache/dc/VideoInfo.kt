package com.ralrenia.cache.dc

import com.ralrenia.cache.bean.ShortVideoBean

/**
 * A page of the short-video feed.
 */
data class VideoInfo(
    var video: List<ShortVideoBean> = emptyList(),
)
