package com.ralrenia.cache.dc

/**
 * A page of the points mall, with the exchange types shown as tabs.
 */
data class IntegralEntity<T>(
    var list: List<T>? = null,
    var change_type_list: List<IntegralType>? = null,
)
