/*
 * Generic wrapper around a mutable list, starting as a fresh empty list.
 */
package com.ralrenia.cache.bean

data class ListBean<T>(
    var list: MutableList<T> = mutableListOf(),
)
