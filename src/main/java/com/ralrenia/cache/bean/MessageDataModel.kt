package com.ralrenia.cache.bean

/**
 * msg and notice are unread counts; paymsg holds payment results to announce.
 */
data class MessageDataModel(
    var msg: Int = 0,
    var notice: Int = 0,
    var paymsg: List<MessageItemDataModel>? = null,
) {
    fun hasNewMsg(): Boolean = msg > 0

    fun hasNewNotice(): Boolean = notice > 0
}
