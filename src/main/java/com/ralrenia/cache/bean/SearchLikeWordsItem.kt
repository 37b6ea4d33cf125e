/*
 * Holds one nullable title and implements Serializable for Java serialization.
 */
package com.ralrenia.cache.bean

import java.io.Serializable

data class SearchLikeWordsItem(
    var title: String? = null,
) : Serializable
