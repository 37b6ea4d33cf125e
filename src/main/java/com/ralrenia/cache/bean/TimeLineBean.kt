/*
 * An immutable title paired with whether it is selected.
 */
package com.ralrenia.cache.bean

data class TimeLineBean(
    val title : String,
    val selected : Boolean,
)
