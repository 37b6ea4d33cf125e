/*
 * A tab's id and name, both strings defaulting to empty.
 */
package com.ralrenia.cache.bean

data class AITabBean(
    var id: String = "",
    var name: String = "",
)
