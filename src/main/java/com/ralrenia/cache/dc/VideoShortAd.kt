package com.ralrenia.cache.dc

import com.ralrenia.cache.bean.AdDataItem

/**
 * The ads over the short-video feed: up to three along the top and one at the right.
 */
data class VideoShortAd(
    var top: List<AdDataItem> = emptyList(),
    var right: AdDataItem? = null,
)
