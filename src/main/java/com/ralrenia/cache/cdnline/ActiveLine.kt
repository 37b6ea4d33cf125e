package com.ralrenia.cache.cdnline

/**
 * 当前选中的 CDN 线路。
 */
data class ActiveLine(
    val lineId: String,
    val baseUrl: String,
    val hostHeader: String?,
    val probePath: String,
)
