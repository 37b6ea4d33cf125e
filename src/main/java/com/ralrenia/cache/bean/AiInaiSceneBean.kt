package com.ralrenia.cache.bean

data class AiInaiSceneBean(
    var id: String = "",
    var sceneName: String = "",
    var title: String = "",
    var imgNum: Int = 1,
    var coverUrl: String = "",
    var previewVideoUrl: String = ""
) {
    /**
     * Falls back title, then sceneName, then id; blank means empty or whitespace only.
     */
    fun displayName(): String =
        if (!title.isBlank()) title else if (!sceneName.isBlank()) sceneName else id
}
