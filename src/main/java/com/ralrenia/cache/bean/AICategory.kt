/*
 * Plain data holder for an AI category; every field defaults to an empty string.
 */
package com.ralrenia.cache.bean

data class AICategory(
        var id: String = "",
        var name: String = "",
        var type: String = "",
        var title: String = "",
)
