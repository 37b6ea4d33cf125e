package com.ralrenia.cache.bean

/**
 * A subscribed product. product_id 0 with no title marks the "add more" placeholder.
 */
data class SubscriptionProduct(
    var product_id: Int = 0,
    var title: String? = null,
    var image: String? = null,
    var icon: String? = null,
)
