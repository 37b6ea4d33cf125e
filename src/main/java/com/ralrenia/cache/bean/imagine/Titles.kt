package com.ralrenia.cache.bean.imagine

data class Titles(
    var id: String? = null,
    var title: String? = null,
    var tags: List<Tags> = emptyList(),
) {
    /** A header row is shown only for a non-blank title. */
    fun showTitle(): Boolean = !title.isNullOrBlank()
}
