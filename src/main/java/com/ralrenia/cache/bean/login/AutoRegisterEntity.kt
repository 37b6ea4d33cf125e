/*
 * Mutable pair of account and password carried together as one value.
 */
package com.ralrenia.cache.bean.login

data class AutoRegisterEntity(
    var account: String,
    var password: String
)
