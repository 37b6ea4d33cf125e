package com.ralrenia.cache.bean

/**
 * Same shape as the message event, kept as a separate type so each count has its own event.
 */
data class NoticeUnReadNumberEvent(val number : Int)
