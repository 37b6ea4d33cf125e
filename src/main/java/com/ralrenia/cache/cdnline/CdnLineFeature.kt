package com.ralrenia.cache.cdnline

/**
 * Whether this flavor selects its image and video CDN lines itself. When it does, the older movie
 * CDN check after the config load is skipped and the debug panel shows the CDN tabs.
 */
object CdnLineFeature {
    private const val ENABLED = true

    fun enabled(): Boolean = ENABLED
}
