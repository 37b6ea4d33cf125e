/*
 * A points-mall order record; the integral and gold it consumed arrive as strings, defaulting to
 * "0".
 */
package com.ralrenia.cache.dc

data class IntegralOrderData(
    var order_no: String = "",
    var create_time: String = "",
    var goods_title: String = "",
    var goods_type_name: String = "",
    var num: String = "",
    var consume_integral: String = "0",
    var consume_gold: String = "0",
)
