package com.ralrenia.cache.cdnline

import com.google.gson.annotations.SerializedName

/**
 * 失败提示：标题与条目列表
 */
data class FailHint(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("items")
    val items: List<String> = emptyList()
)
