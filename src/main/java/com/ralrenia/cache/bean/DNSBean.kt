package com.ralrenia.cache.bean

/**
 * A DNS-over-HTTPS JSON reply, whose keys are "Status" and "Answer"; Status 0 is NOERROR.
 */
data class DNSBean(
    var Status: Int = 0,
    var Answer: List<DNSAnswer> = emptyList(),
)
