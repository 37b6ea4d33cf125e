/*
 * Gson model of the domain config reply; missing fields keep their defaults: disabled, blank
 * version and product code, no domains.
 */
package com.ralrenia.cache.cdnline

import com.google.gson.annotations.SerializedName

data class AlistDomainConfigResponse(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("config_version") val configVersion: String = "",
    @SerializedName("product_code") val productCode: String = "",
    @SerializedName("domains") val domains: List<AlistDomainItem> = emptyList(),
)
