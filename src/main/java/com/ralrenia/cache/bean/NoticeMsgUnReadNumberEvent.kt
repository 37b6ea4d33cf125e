package com.ralrenia.cache.bean

/**
 * Carries an unread count as an event payload; the count is passed as given, with no range check.
 */
data class NoticeMsgUnReadNumberEvent(val number : Int)
