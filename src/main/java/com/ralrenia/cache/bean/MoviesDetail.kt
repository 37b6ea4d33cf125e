package com.ralrenia.cache.bean

import java.io.Serializable

/**
 * A movie's detail page. Serializable: it is handed to the detail fragments in their arguments.
 */
data class MoviesDetail(
    var id: String = "",
    var title: String = "",
    var detail: String = "",
    var number: String = "",
    var cover: String = "",
    var url: String = "",
    var duration: String = "",
    var create_time: String = "",
    var price: String? = null,
    var type: Int = 0,
    @get:JvmName("getIs_buy") @set:JvmName("setIs_buy")
    var is_buy: Int = 0,
    @get:JvmName("getIs_like") @set:JvmName("setIs_like")
    var is_like: Int = 0,
    @get:JvmName("getIs_folder") @set:JvmName("setIs_folder")
    var is_folder: Int = 0,
    @get:JvmName("getIs_cache") @set:JvmName("setIs_cache")
    var is_cache: Int = 0,
    var allow_download: String? = null,
    var up_num: Int = 0,
    var up_down: Int = 0,
    var comment_num: Int = 0,
    var preview: Int = 0,
    @get:JvmName("getIs_allow_change_ticket") @set:JvmName("setIs_allow_change_ticket")
    var is_allow_change_ticket: Int = 0,
    var click_num: Int = 0,
    var click_num_str: String = "",
    var definition: Definition? = null,
    var tags: List<VideoTag>? = null,
    var stars: List<Actor>? = null,
    var bts: List<MoviesBt>? = null,
    var hots: List<MoviesPreview>? = null,
    var product: ProductData? = null,
    var top_adv: Advertisment? = null,
    var top_adv_list: List<Advertisment>? = null,
    var middle_adv_carousel: List<Advertisment>? = null,
    var middle_adv_icon: List<AdDataItem>? = null,
) : Serializable
