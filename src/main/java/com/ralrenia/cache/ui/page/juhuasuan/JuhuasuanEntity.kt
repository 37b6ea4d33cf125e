package com.ralrenia.cache.ui.page.juhuasuan

import com.ralrenia.cache.bean.Movies
import java.io.Serializable

/**
 * A 聚划算 bundle: several movies sold together for one price. The list screen passes it to the
 * detail screen as a Serializable extra; movie_list only comes with the detail request.
 */
data class JuhuasuanEntity(
    var id: Int = 0,
    var title: String? = null,
    var synopsis: String? = null,
    var front_cover_url: String? = null,
    var movie_count: Int = 0,
    var show_sales: Int = 0,
    var price: String? = null,
    var recommend_level: Int = 0,
    var buy_level: Int = 0,
    var collect_level: Int = 0,
    var is_buy: Int = 0,
    var movie_list: List<Movies>? = null,
) : Serializable
