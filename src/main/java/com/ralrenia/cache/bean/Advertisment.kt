/*
 * Nullable ad fields, like AdDataItem without cover or subscript; Serializable, so it fits in
 * extras.
 */
package com.ralrenia.cache.bean

import java.io.Serializable

data class Advertisment(
    var id: String? = null,
    var title: String? = null,
    var pic: String? = null,
    var url: String? = null,
    var restriction: String? = null,
    var jump_type: Int? = null,
    var link_source: Int? = null,
) : Serializable
