package com.ralrenia.cache.bean

import java.io.Serializable

/**
 * A producer. plays and videos are display texts; subscribs counts subscribers and is_subscrib is 1
 * when the user follows it.
 */
data class ProductData(
    var id: String = "",
    var title: String = "",
    var icon: String = "",
    var image: String = "",
    var nation: String = "",
    var plays: String = "",
    var videos: String = "",
    var subscribs: Int = 0,
    @get:JvmName("getIs_subscrib") @set:JvmName("setIs_subscrib")
    var is_subscrib: Int = 0,
) : Serializable
