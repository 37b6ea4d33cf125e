package com.ralrenia.cache.bean.login

/**
 * The register answer: the new account's credentials, and reg_sms telling whether phone binding
 * follows.
 */
data class RegisterEntity(
    var user_id: String? = null,
    var token: String? = null,
    var reg_sms: String? = null,
)
