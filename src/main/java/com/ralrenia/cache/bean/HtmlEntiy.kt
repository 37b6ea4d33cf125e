/*
 * Holds one content string, empty until a value is set.
 */
package com.ralrenia.cache.bean

data class HtmlEntiy(
    var content: String = "",
)
