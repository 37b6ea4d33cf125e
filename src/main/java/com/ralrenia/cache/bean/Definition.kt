package com.ralrenia.cache.bean

import java.io.Serializable

/**
 * Play URLs of a movie by quality: low (SD), mid (HD), up (FHD).
 */
data class Definition(
    var low: String? = null,
    var mid: String? = null,
    var up: String? = null,
) : Serializable
