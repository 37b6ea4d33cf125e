package com.ralrenia.cache.bean

/**
 * Sent by the short-video page: mode 1 when it is hidden (pause), 0 when it shows again.
 */
class VideoPauseEvent(val mode: Int)
