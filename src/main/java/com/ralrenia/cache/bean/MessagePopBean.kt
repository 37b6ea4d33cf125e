package com.ralrenia.cache.bean

/**
 * A pop-up message; popUrl opens in the app when isInner, otherwise outside it.
 */
data class MessagePopBean(
    var popTitle: String = "",
    var popUrl: String = "",
    var isInner: Boolean = false,
)
