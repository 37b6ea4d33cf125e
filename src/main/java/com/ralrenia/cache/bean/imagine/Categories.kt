package com.ralrenia.cache.bean.imagine

/**
 * A tag category of the AI imagine page. Image categories show their tags as a picture grid.
 */
data class Categories(
    var name: String = "",
    var isImage: Boolean = false,
    var titles: List<Titles> = emptyList(),
)
