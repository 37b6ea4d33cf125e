/*
 * A movie comment with its author, VIP flags, like count and replies. replys may stay null even
 * when replys_num is above 0, because the two fields are set independently and must be read
 * separately.
 */
package com.ralrenia.cache.bean

data class MoviesComment(
    var id: Int = 0,
    var content: String = "",
    var nick_name: String = "",
    var avatar: String = "",
    var sex: Int = 0,
    @get:JvmName("getIs_vip") @set:JvmName("setIs_vip")
    var is_vip: Int = 0,
    @get:JvmName("getIs_super_vip") @set:JvmName("setIs_super_vip")
    var is_super_vip: Int = 0,
    var create_time: String = "",
    var up_num: Int = 0,
    @get:JvmName("getIs_up") @set:JvmName("setIs_up")
    var is_up: Int = 0,
    var replys_num: Int = 0,
    var replys: List<Reply>? = null,
) {
    /**
     * A comment the user has just written, shown before the list reloads.
     */
    constructor(content: String) : this(id = 0, content = content)

    /**
     * Holds only the replier's nick_name; other reply fields are not kept.
     */
    data class Reply(
        var nick_name: String = "",
    )
}
