/*
 * Banner entry; jump_type and link_source are non-null ints defaulting to 0.
 */
package com.ralrenia.cache.bean

data class Banner(
    var id: Int = 0,
    var title: String = "",
    var pic: String = "",
    var url: String = "",
    var jump_type: Int = 0,
    var link_source: Int = 0,
)
