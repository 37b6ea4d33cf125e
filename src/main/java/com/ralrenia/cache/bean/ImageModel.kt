package com.ralrenia.cache.bean

import android.net.Uri

/**
 * An image URL as a Glide model. toStringUrl is the URL to request, with unsafe characters
 * escaped; the cache key is the URL as given.
 */
data class ImageModel(val url: String?) {

    fun toStringUrl(): String = Uri.encode(url ?: "", ALLOWED_URI_CHARS)

    fun getCacheKey(): String = url ?: ""

    private companion object {
        const val ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%;$"
    }
}
