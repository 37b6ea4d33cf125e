/*
 * Gson model of AI page ad slots; each JSON key maps to an AIAdItem list, empty by default.
 */
package com.ralrenia.cache.bean

import com.google.gson.annotations.SerializedName

data class AIAdData(
        @SerializedName("ai_main_page")
        var aiMainPage: List<AIAdItem> = arrayListOf(),
        @SerializedName("video_clothing_top")
        var clothingVideoTop: List<AIAdItem> = arrayListOf(),
        @SerializedName("picture_clothing_top")
        var clothingPictureTop: List<AIAdItem> = arrayListOf()
)
