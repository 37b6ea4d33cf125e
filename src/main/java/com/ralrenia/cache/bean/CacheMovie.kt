package com.ralrenia.cache.bean

import com.arialyy.aria.core.common.AbsEntity

/**
 * A cached or watched movie row. entity is the Aria download task behind a cached row, if any.
 */
data class CacheMovie(
    var id: String = "",
    var mid: String = "",
    var title: String = "",
    var cover: String = "",
    var url: String = "",
    var duration: String = "",
    var create_time: String = "",
    var price: String? = null,
    var type: Int = 0,
    @get:JvmName("getIs_buy") @set:JvmName("setIs_buy")
    var is_buy: Int = 0,
    var tags: List<Tag>? = null,
    var entity: AbsEntity? = null,
    var isSelected: Boolean = false,
) {
    data class Tag(
        var title: String = "",
    )
}
