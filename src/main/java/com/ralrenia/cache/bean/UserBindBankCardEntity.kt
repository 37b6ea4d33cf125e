package com.ralrenia.cache.bean

/**
 * A bound bank card. The withdraw page appends one with an empty bank_no as its "add card" slot.
 */
data class UserBindBankCardEntity(
    var id: String = "",
    var bank_name: String = "",
    var bank_no: String = "",
    var account_name: String = "",
)
