package com.ralrenia.cache.bean

/**
 * All three fields are non-null, so an event always carries an id, message and url.
 */
data class AdMsgEvent(val id: String, val msg: String, val url: String)
