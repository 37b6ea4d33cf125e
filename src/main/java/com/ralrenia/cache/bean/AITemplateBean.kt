/*
 * Describes one AI template with its media URLs, style tags and flags; contentType and mode
 * default to 0.
 */
package com.ralrenia.cache.bean

/**
 * jumpType and linkSource are nullable, so an absent value differs from 0; isSelected defaults to
 * false.
 */
data class AITemplateBean(
    var id: String = "",
    var title: String = "",
    var price: String = "",
    var pic: String = "",
    var pictureUrl: String = "",
    var videoPlayUrl: String = "",
    var contentType: Int = 0,
    var mode: Int = 0,
    var styleTag: String = "",
    var tags: List<String> = emptyList(),
    var isBlindBox: Boolean = false,
    var isSelected: Boolean = false,
    var url: String = "",
    var jumpType: Int? = null,
    var linkSource: Int? = null,
)
