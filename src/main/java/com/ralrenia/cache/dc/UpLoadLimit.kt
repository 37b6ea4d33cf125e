package com.ralrenia.cache.dc

/**
 * The short-video upload setting; is_tag 1 means uploads carry tags.
 */
data class UpLoadLimit(
    var is_tag: Int = 0,
)
