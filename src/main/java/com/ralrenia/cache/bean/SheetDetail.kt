/*
 * Wraps a nullable list of VideoSheet rows, each carrying its own isCheck flag.
 */
package com.ralrenia.cache.bean

/**
 * The videos of one favourites folder.
 */
data class SheetDetail(
    var videos: List<VideoSheet>? = null,
) {
    /**
     * Java reads is_buy through getIs_buy(); id and price may be null.
     */
    data class VideoSheet(
        var id: String? = null,
        var title: String = "",
        var duration: String = "",
        var cover: String = "",
        var price: String? = null,
        var type: Int = 0,
        @get:JvmName("getIs_buy")
        var is_buy: Int = 0,
        var isCheck: Boolean = false,
    )
}
