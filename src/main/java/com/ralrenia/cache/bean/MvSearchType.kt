package com.ralrenia.cache.bean

/**
 * Search results: the movies, the tags matched, and the hit count of each kind.
 */
data class MvSearchType(
    var movies: List<Movies>? = null,
    var tags: ArrayList<SearchLikeWordsItem>? = null,
    var movie_count: Int = 0,
    var tag_movie_count: Int = 0,
    var star_count: Int = 0,
    var products_count: Int = 0,
)
