package com.ralrenia.cache.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A game wallet statement row: itemType 1 is a recharge, 2 a withdrawal (which also shows the bank).
 * status 2 failed, 5 in progress, 1/3/4 settled.
 */
data class GameGoldRecordEntity(
    private var itemType: Int = 1,
    var typeValue: String = "",
    var status: Int = 0,
    var statusValue: String = "",
    var askAmount: String = "",
    var created_at: String = "",
    var bank_name: String = "",
    var bankNum: String = "",
) : MultiItemEntity {
    override fun getItemType(): Int = itemType
}
