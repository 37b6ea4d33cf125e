package com.ralrenia.cache.bean

/**
 * A menu entry: type is the action code the click handler switches on, drawableRes the local icon,
 * and skinKey, when set, the key of a skin image that replaces the icon.
 */
data class MineBean @JvmOverloads constructor(
    var name: String,
    var type: Int,
    var drawableRes: Int,
    var itemType: Int,
    var skinKey: String? = null,
)
