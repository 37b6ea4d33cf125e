/*
 * A module's id, title and img_url, defaulting to 0 and empty.
 */
package com.ralrenia.cache.bean

data class MovieModuleBean(
    var id: Int = 0,
    var title: String = "",
    var img_url: String = "",
)
