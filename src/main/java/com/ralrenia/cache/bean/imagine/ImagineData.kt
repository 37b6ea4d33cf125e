/*
 * Holds Categories and style Tags for the imagine page, each an empty ArrayList by default.
 */
package com.ralrenia.cache.bean.imagine

data class ImagineData(
    var categories: ArrayList<Categories> = arrayListOf(),
    var styleTags: ArrayList<Tags> = arrayListOf(),
)
