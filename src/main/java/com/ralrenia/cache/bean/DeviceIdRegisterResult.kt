/*
 * Registration result: user_id and token are nullable, while the profile strings and VIP flags
 * have defaults.
 */
package com.ralrenia.cache.bean

data class DeviceIdRegisterResult(
    var user_id: String? = null,
    var token: String? = null,
    var nick_name: String = "",
    var mobile: String = "",
    var isVip: Boolean = false,
    var isSuperVip: Boolean = false,
)
