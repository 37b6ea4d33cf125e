package com.ralrenia.cache.dc

/**
 * A video ad of the long-video player; type 2 plays after the movie ends.
 */
data class LongAdDataItem(
    var type: Int = 0,
    var url_path: String? = null,
)
