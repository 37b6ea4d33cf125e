/*
 * Wraps a list of RechargeItem that is empty, not null, by default.
 */
package com.ralrenia.cache.bean

data class RechargeBean(
    var list: List<RechargeItem> = emptyList(),
)
