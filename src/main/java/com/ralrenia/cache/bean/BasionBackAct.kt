/*
 * Three strings, extend, info1 and info2, each empty by default.
 */
package com.ralrenia.cache.bean

data class BasionBackAct(
    var extend: String = "",
    var info1: String = "",
    var info2: String = "",
)
