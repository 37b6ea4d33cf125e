/*
 * movie_code is an Int that reads 0 until it is set.
 */
package com.ralrenia.cache.bean

data class MovieBuyResult(
    var movie_code: Int = 0,
)
