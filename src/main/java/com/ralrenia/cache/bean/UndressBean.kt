package com.ralrenia.cache.bean

/**
 * A clothing type for undressing, with its before and after preview images.
 */
data class UndressBean(
    var id: String = "",
    var initImage: String = "",
    var finishImage: String = "",
)
