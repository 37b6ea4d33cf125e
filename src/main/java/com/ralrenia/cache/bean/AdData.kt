/*
 * Groups the ad entries of every placement, one AdDataItem list per slot, in a single object.
 */
package com.ralrenia.cache.bean

/**
 * Every slot list is nullable and defaults to null, so readers must null-check before iterating; a
 * missing list and an empty one are different values.
 */
data class AdData(
    var s_top: List<AdDataItem>? = null,
    var s_under: List<AdDataItem>? = null,
    var class_top: List<AdDataItem>? = null,
    var class_under: List<AdDataItem>? = null,
    var z_top: List<AdDataItem>? = null,
    var z_under: List<AdDataItem>? = null,
    var z_list_top: List<AdDataItem>? = null,
    var z_list_under: List<AdDataItem>? = null,
    var dy_top: List<AdDataItem>? = null,
    var dy_under: List<AdDataItem>? = null,
    var game_banner: List<AdDataItem>? = null,
    var game_float: List<AdDataItem>? = null,
    var baison_wallet_adv: List<AdDataItem>? = null,
    var activity_banner: List<AdDataItem>? = null,
    var activity_list: List<AdDataItem>? = null,
    var search_ranking_top: List<AdDataItem>? = null,
    var integral_shop_middle: List<AdDataItem>? = null,
)
