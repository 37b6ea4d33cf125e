/*
 * Holds a single nullable avatar string, which is null by default.
 */
package com.ralrenia.cache.bean

data class UpdateAvatarResult(
    var avatar: String? = null,
)
