/*
 * Wraps a nullable list of SignInDomainEntity entries, null by default.
 */
package com.ralrenia.cache.bean

data class SignInV2Entity(
    var domains: List<SignInDomainEntity>? = null,
)
