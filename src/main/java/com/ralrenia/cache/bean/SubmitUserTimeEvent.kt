package com.ralrenia.cache.bean

/**
 * One usage session, start and end in epoch milliseconds.
 */
class SubmitUserTimeEvent(val startTime: Long, val endTime: Long)
