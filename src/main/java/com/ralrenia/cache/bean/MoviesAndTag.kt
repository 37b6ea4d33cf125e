/*
 * Movie summary with tags; price and tags are nullable, and is_buy is pinned to getIs_buy and
 * setIs_buy.
 */
package com.ralrenia.cache.bean

data class MoviesAndTag(
    var title: String = "",
    var cover: String = "",
    var score: String = "",
    var price: String? = null,
    var type: Int = 0,
    @get:JvmName("getIs_buy") @set:JvmName("setIs_buy")
    var is_buy: Int = 0,
    var tags: List<VideoTag>? = null,
)
