package com.ralrenia.cache.bean

/**
 * A producer's follow state changed on the screen named by from; isSubs is 1 when followed.
 */
data class ProductFollowEvent(
    val productId: String,
    val isSubs: Int,
    val from: String,
)
