/*
 * Serializable because the Serializable StarDetailData holds a list of these in top5.
 */
package com.ralrenia.cache.bean

import java.io.Serializable

data class TopMovie(
    var movie_id: Int = 0,
    var title: String = "",
    var cover_vertical: String = "",
    var price: String? = null,
    var type: Int = 0,
    var is_buy: Int = 0,
) : Serializable
