package com.ralrenia.cache.bean

/**
 * One DNS-over-HTTPS JSON answer; type 1 is an A record and data its address.
 */
data class DNSAnswer(
    var type: Int = 0,
    var data: String = "",
)
