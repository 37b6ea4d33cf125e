package com.ralrenia.cache.dc

/**
 * A points-mall item. change_type 1 costs integral, 2 gold, other values both. good_show_status 1
 * is available, 2 out of stock, anything else ended.
 */
data class IntegralListData(
    var id: String = "",
    var title: String? = null,
    var front_cover_url: String? = null,
    var good_show_status: Int? = null,
    var change_type: Int? = null,
    var integral: String = "0",
    var gold: String = "0",
    var inventory_num: Int = 0,
)
