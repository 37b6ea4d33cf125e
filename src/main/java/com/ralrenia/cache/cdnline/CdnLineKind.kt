package com.ralrenia.cache.cdnline

/**
 * The two kinds of CDN line. [apiValue] is the name the line config and the probe answer use for
 * the kind, and the prefix of the per-kind keys in the stores.
 */
enum class CdnLineKind(val apiValue: String) {
    VIDEO("video"),
    IMAGE("image"),
}
