/*
 * One keywords string; Serializable, so it can go in an Intent extra.
 */
package com.ralrenia.cache.bean

import java.io.Serializable

data class KeyWords(
    var keywords: String = "",
) : Serializable
