package com.ralrenia.cache.bean

/**
 * A download change: type 1 (detail page) or 0 (intro page) when a download was queued, -1 when
 * cached videos were deleted.
 */
class VideoCacheEvent(private val type: Int) {
    fun getType(): Int = type
}
