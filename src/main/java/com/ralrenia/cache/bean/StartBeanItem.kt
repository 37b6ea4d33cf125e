package com.ralrenia.cache.bean

/**
 * One API line from the line-selection sources. Callers use the first domain as the host; type
 * "1" lines are reached by ip.
 */
data class StartBeanItem(
    var domain: List<String> = emptyList(),
    var ip: String = "",
    var type: String = "",
)
