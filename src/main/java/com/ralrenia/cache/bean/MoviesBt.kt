/*
 * Serializable holder of one bt_url string, empty by default.
 */
package com.ralrenia.cache.bean

import java.io.Serializable

data class MoviesBt(
    var bt_url: String = "",
) : Serializable
