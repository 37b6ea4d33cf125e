package com.ralrenia.cache.bean

/**
 * Every field is a non-null string with no default, so each must be supplied.
 */
data class OpenRechargeGift(
    val id: String,
    val user_id: String,
    val receiver_id: String,
    val order_id: String,
    val order_no: String,
    val coin_or_vip: String,
    val type: String,
    val code: String,
    val status: String,
    val collection_time: String,
    val create_time: String
)
