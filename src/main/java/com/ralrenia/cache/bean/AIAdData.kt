package com.ralrenia.cache.bean

import unnamed.ta2

/**
 * Each placement list defaults to empty when its key is missing.
 */
data class AIAdData(
        @ta2("ai_main_page")
        var aiMainPage: List<AIAdItem> = arrayListOf(),
        @ta2("video_clothing_top")
        var clothingVideoTop: List<AIAdItem> = arrayListOf(),
        @ta2("picture_clothing_top")
        var clothingPictureTop: List<AIAdItem> = arrayListOf()
)
