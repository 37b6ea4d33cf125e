package com.ralrenia.cache.bean

import java.io.Serializable

/**
 * A star's detail page. Serializable: it is handed to the info dialog in its arguments.
 * is_subscrib is 1 when the user follows the star; callers change it with set_subscrib().
 */
data class StarDetailData(
    var uname: String = "",
    var country: String? = null,
    var job: String? = null,
    var boobs: String? = null,
    var height: Int = 0,
    var bwh: String? = null,
    var detail: String? = null,
    var click_num: String? = null,
    var follow_num: Int? = null,
    var movie_num: String? = null,
    @set:JvmName("setIs_subscrib")
    var is_subscrib: Int = 0,
    var pics: List<Pic> = emptyList(),
    var middle_adv: List<Advertisment>? = null,
    var top5: List<TopMovie> = emptyList(),
) : Serializable {

    fun set_subscrib(value: Int) {
        is_subscrib = value
    }

    data class Pic(
        var pic_url: String = "",
    ) : Serializable
}
