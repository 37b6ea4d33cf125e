package com.ralrenia.cache.dc

/**
 * An exchange type's tab title; isCheck holds whether that tab is checked.
 */
data class IntegralType(
    var title: String? = null,
    var isCheck: Boolean = false,
)
