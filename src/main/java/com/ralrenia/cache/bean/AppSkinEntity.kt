package com.ralrenia.cache.bean

/**
 * All fields are non-null strings with no defaults, so every value must be supplied.
 */
data class AppSkinEntity(
        val title: String, // 皮肤名称
        val type: String, // 皮肤类型
        val value_data: String, // 皮肤Url

        val uniquely_mark: String // 唯一标识符
)
