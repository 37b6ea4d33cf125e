/*
 * Wraps one ProductData item in a read-only property.
 */
package com.ralrenia.cache.bean

data class SubscribeEvent(
    val item: ProductData,
)
