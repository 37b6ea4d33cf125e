package com.ralrenia.cache.bean

/**
 * A home channel. Channels sort by id.
 */
data class Category(
    var id: Int = 0,
    var title: String = "",
    var type: Int = 0,
) : Comparable<Category> {
    override fun compareTo(other: Category): Int = id.compareTo(other.id)
}
