/*
 * One endpoint entry mapped from snake_case JSON keys; strings default to empty, and priority
 * defaults to 100.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.annotations.SerializedName as JsonName

data class InternalServiceDomainItem(
    @JsonName("service_type")
    val serviceType: String = "",
    @JsonName("url")
    val url: String = "",
    @JsonName("name")
    val name: String = "",
    @JsonName("priority")
    val priority: Int = 100,
)
