/*
 * Serializable pair of hot_time and hot_pic strings, empty by default.
 */
package com.ralrenia.cache.bean

import java.io.Serializable

data class MoviesPreview(
    var hot_time: String = "",
    var hot_pic: String = "",
) : Serializable
