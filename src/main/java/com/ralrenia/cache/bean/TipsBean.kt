/*
 * A mutable title and prompt, both empty by default.
 */
package com.ralrenia.cache.bean

data class TipsBean(
    var title: String = "",
    var prompt: String = ""
)
