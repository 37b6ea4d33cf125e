/*
 * count is a Long defaulting to 0, so it never reads null.
 */
package com.ralrenia.cache.bean

data class FreeTimesBean(
    var count: Long = 0,
)
