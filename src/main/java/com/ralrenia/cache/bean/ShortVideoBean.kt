package com.ralrenia.cache.bean

/**
 * A short video in the player feed. Callers pass the three hide flags first (1 hides the like,
 * comment or avatar area). is_like and notAddPlay are reached through functions, as the callers
 * call them: is_like()/set_like(), isNotAddPlay/setNotAddPlay(). notAddPlay marks a video already
 * checked as playable and is not sent or stored.
 */
data class ShortVideoBean(
    var hide_praise: Int = 0,
    var hide_comment: Int = 0,
    var hide_avatar: Int = 0,
    var video_id: String = "",
    var user_id: String = "",
    var nick_name: String? = "",
    var address: String? = "",
    var video_title: String = "",
    var video_name: String = "",
    var video_time: String = "",
    var video_img: String = "",
    var video_path: String = "",
    var isPageCreate: Int = 0,
    @set:JvmName("setIs_attention")
    var is_attention: Int = 0,
    var clickNum: ClickNum? = null,
    var userAvatar: UserAvatar? = null,
    var avatar: String? = "",
    var isBanner: Boolean = false,
    var isPlaying: Boolean = false,
    var isLike: Boolean = false,
    var isSelected: Boolean = false,
) {
    private var is_like: Int = 0

    @Transient
    private var notAddPlay: Boolean = false

    val isNotAddPlay: Boolean
        get() = notAddPlay

    fun is_like(): Int = is_like

    fun set_like(value: Int) {
        is_like = value
    }

    fun set_attention(value: Int) {
        is_attention = value
    }

    fun setNotAddPlay(value: Boolean) {
        notAddPlay = value
    }

    fun isHidePraise(): Boolean = hide_praise == 1

    fun isHideComment(): Boolean = hide_comment == 1

    fun isHideAvatar(): Boolean = hide_avatar == 1
}
