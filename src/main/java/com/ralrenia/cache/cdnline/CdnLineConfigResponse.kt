package com.ralrenia.cache.cdnline

import com.google.gson.annotations.SerializedName as JsonField

/** /api/CdnLine/config 返回的数据体 */
data class CdnLineConfigResponse(
    @JsonField("enabled")
    val enabled: Boolean = false,
    @JsonField("config_version")
    val configVersion: String = "",
    @JsonField("min_app_version")
    val minAppVersion: String = "",
    @JsonField("product_code")
    val productCode: String = "",
    @JsonField("probe_path_default")
    val probePathDefault: String = "",
    @JsonField("fail_hint")
    val failHint: FailHint? = null,
    @JsonField("official_url")
    val officialUrl: String = "",
    @JsonField("image")
    val image: KindBlock? = null,
    @JsonField("video")
    val video: KindBlock? = null,
)
