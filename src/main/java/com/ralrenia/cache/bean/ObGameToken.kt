package com.ralrenia.cache.bean

/**
 * Flag checks compare exact values, so any other link_type or link_source makes them all false.
 */
data class ObGameToken(
    var url: String = "",
    var link_source: Int = 0,
    var link_type: String = ""
) {
    fun isInLink(): Boolean {
        return link_type == "0"
    }

    fun isBS(): Boolean {
        return link_source == 4
    }

    fun isJY(): Boolean {
        return link_source == 5
    }
}
