/*
 * Remote domain configuration, carrying an enabled switch, a config version, a product code and
 * the endpoint items, mapped from snake_case JSON keys with empty defaults.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.annotations.SerializedName as JsonName

data class InternalServiceDomainResponse(
    @JsonName("enabled")
    val enabled: Boolean = false,
    @JsonName("config_version")
    val configVersion: String = "",
    @JsonName("product_code")
    val productCode: String = "",
    @JsonName("items")
    val items: List<InternalServiceDomainItem> = emptyList(),
)
