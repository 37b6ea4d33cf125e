/*
 * Holds one optional prompt string, which is null until it is set.
 */
package com.ralrenia.cache.bean

data class OtherConfigEntity(
    var prompt: String? = null,
)
