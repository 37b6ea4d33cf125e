package com.ralrenia.cache.bean

data class AIUserBean(
    var account: String = "",
    var avatar: String = "",
    var id: String = "",
    var vipFlag: String = ""
) {
    /**
     * VIP only when vipFlag is exactly "1"; the empty default means not VIP.
     */
    fun isVip(): Boolean = "1" == vipFlag
}
