package com.ralrenia.cache.bean

/**
 * data may be null, so callers must handle a missing list separately from an empty one.
 */
data class AppSkinListEntity(
        val last_release_time: String,
        val data: List<AppSkinEntity>?
)
