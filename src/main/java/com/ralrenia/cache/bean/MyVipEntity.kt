/*
 * VIP page data: the purchasable plans, the user's VIP and super VIP status, info entries and card
 * ads. is_vip defaults to an empty status object, but is_super_vip, info and middle_vip_card_adv
 * start null and need checks.
 */
package com.ralrenia.cache.bean

data class MyVipEntity(
    var vip: List<MyVipItemEntity> = emptyList(),
    @get:JvmName("getIs_vip") @set:JvmName("setIs_vip")
    var is_vip: MyVipStatusEntity = MyVipStatusEntity(),
    @get:JvmName("getIs_super_vip") @set:JvmName("setIs_super_vip")
    var is_super_vip: MySuperVipStatusEntity? = null,
    var info: List<MyVipInfoEntity>? = null,
    var middle_vip_card_adv: List<AdDataItem>? = null,
) {
    /**
     * A VIP plan. is_super 1 buys super VIP; desc may hold two tips split by "|".
     */
    data class MyVipItemEntity(
        var id: String = "",
        var type: Int = 0,
        @get:JvmName("getIs_super") @set:JvmName("setIs_super")
        var is_super: Int = 0,
        var vip_text: String = "",
        var price: String = "",
        var cheap: String = "",
        var desc: String = "",
        var vip_purview_list: List<MyVipPurviewListEntity> = emptyList(),
        var isChecked: Boolean = false,
    )

    /**
     * One privilege of a plan, with cover, title and sub_title.
     */
    data class MyVipPurviewListEntity(
        var cover: String = "",
        var title: String = "",
        var sub_title: String = "",
    )

    /**
     * Also the element type of ConfigEntity.vip_info.
     */
    data class MyVipInfoEntity(
        var cover: String = "",
        var title: String = "",
    )

    /**
     * is_vip reads 0 and expire_time null until they are set.
     */
    data class MyVipStatusEntity(
        @get:JvmName("getIs_vip") @set:JvmName("setIs_vip")
        var is_vip: Int = 0,
        var expire_time: String? = null,
    )

    /**
     * Mirrors MyVipStatusEntity for super VIP, with its own expiry string.
     */
    data class MySuperVipStatusEntity(
        @get:JvmName("getIs_super_vip") @set:JvmName("setIs_super_vip")
        var is_super_vip: Int = 0,
        var super_vip_expire_time: String? = null,
    )
}
