package com.ralrenia.cache.bean

/**
 * A like on a movie with its new like count. type names the posting page (0 detail, 1 intro) so
 * each page reacts only to the other's events.
 */
class VideoLikeEvent(val upNum: Int, val type: Int)
