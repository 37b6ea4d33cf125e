/*
 * Serializable star record; its is_subscrib accessors keep the JVM names getIs_subscrib and
 * setIs_subscrib.
 */
package com.ralrenia.cache.bean

import java.io.Serializable

data class Actor(
    var id: Int = 0,
    var uname: String = "",
    var avatar: String = "",
    @get:JvmName("getIs_subscrib") @set:JvmName("setIs_subscrib")
    var is_subscrib: Int = 0,
) : Serializable
