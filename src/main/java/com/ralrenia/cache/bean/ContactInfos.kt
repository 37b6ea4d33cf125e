package com.ralrenia.cache.bean

/**
 * type "1" is a link to open; other types are copied.
 */
data class ContactInfos(
    var type: String = "",
    var content: String = "",
    var url: String = "",
)
