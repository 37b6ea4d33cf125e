/*
 * Immutable event carrying one unread count as an Int.
 */
package com.ralrenia.cache.bean

data class MineNoticeMsgUnReadNumberEvent(val number: Int)
