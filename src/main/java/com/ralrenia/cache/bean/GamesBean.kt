package com.ralrenia.cache.bean

/**
 * A game category (with child sections and games) or a game. Rows the list builds for section
 * headers keep type 0; games get type 1, or 2 in the "cg" category.
 */
data class GamesBean @JvmOverloads constructor(
    var id: Int = 0,
    var type: Int = 0,
    var leftPosition: Int = 0,
    var position: Int = 0,
    var title: String = "",
    var aliasName: String = "",
    var coverUrl: String = "",
    var tips: String? = null,
    var child: List<GamesBean> = emptyList(),
) {
    fun showTips(): Boolean = !tips.isNullOrEmpty()

    /**
     * 0 for a header row, 1 for a game.
     */
    fun viewType(): Int = if (type == 0) 0 else 1
}
