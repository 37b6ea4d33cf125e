/*
 * Holds a failed load's HTTP code and message, defaulting to 0 and null.
 */
package com.ralrenia.cache.cdnline

data class CdnLineLoadError(
    val httpCode: Int = 0,
    val message: String? = null,
)
