/*
 * One configured domain as Gson reads it; missing priority defaults to 100, missing strings to
 * blank.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.annotations.SerializedName

data class AlistDomainItem(
    @SerializedName("domain") val domain: String = "",
    @SerializedName("priority") val priority: Int = 100,
    @SerializedName("name") val name: String = "",
)
