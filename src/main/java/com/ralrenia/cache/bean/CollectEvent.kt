/*
 * Immutable event pairing a string id with its isCollect flag.
 */
package com.ralrenia.cache.bean

data class CollectEvent(val id: String, val isCollect: Boolean)
