/*
 * Holds an integer id and nullable type, domain and name strings.
 */
package com.ralrenia.cache.bean

data class SignInDomainEntity(
    var id: Int = 0,
    var type: String? = null,
    var domain: String? = null,
    var name: String? = null,
)
