/*
 * Nullable list of sign-in days; null differs from an empty list.
 */
package com.ralrenia.cache.bean

data class MySignInEntity(
    var sign: List<MySignInItemEntity>? = null,
)
