/*
 * Nullable title and condition strings; both stay null unless set.
 */
package com.ralrenia.cache.bean

data class GameActivityEntity(
    var title: String? = null,
    var condition: String? = null,
)
