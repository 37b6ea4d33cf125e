/*
 * Ad entry for AI pages; toAdDataItem builds an AdDataItem, passing pic twice and a fixed "1" as
 * seventh argument.
 */
package com.ralrenia.cache.bean

data class AIAdItem(
        var jumpType: Int = -1,
        var linkSource: Int = -1,
        var id: String = "",
        var pic: String = "",
        var subscript: String = "",
        var targetId: String = "",
        var title: String = "",
        var url: String = "",
) {
    fun toAdDataItem(): AdDataItem {
        return AdDataItem(id, title, pic, url, pic, subscript,
                "1", jumpType, linkSource)
    }
}
