package com.ralrenia.cache.bean

import com.ralrenia.cache.bean.config.WinEntity
import com.ralrenia.cache.dc.TipsData

/**
 * The app configuration loaded at start.
 */
data class ConfigEntity(
    var video_url: String? = null,
    var movie_cdn_host: String? = null,
    var cdn_check_path: String? = null,
    var ai_domain: String? = null,
    var user_behavior_urls: String? = null,
    var payqq: String? = null,
    var km_sport_url: String? = null,
    var movie_domain_list: List<String>? = null,
    var vip_info: List<MyVipEntity.MyVipInfoEntity>? = null,
    var disk_show_status: Int = 0,
    var promo_link: PromoLink? = null,
    var init_loading_tips: TipsData? = null,
    var start_page: List<Advertisment>? = null,
    var checkVesrion: AppVersion? = null,
    var app_skin: AppSkinListEntity? = null,
    var homeCategory: CategoryHome? = null,
    var movie_Subscript: VideoCornerMaker? = null,
    var wintick: WinEntity? = null,
    /** Only re-cached by the app, never read: kept as the server sends it. */
    var msgHome: Any? = null,
    /** Only re-cached by the app, never read: kept as the server sends it. */
    var getHost: Any? = null,
) {
    data class CategoryHome(
        var list: List<Category> = emptyList(),
    )

    /**
     * How movie covers are marked: movie_show_free 1 marks free movies, movie_show_type picks how
     * paid ones show; the bottom title, colour and image label activity movies.
     */
    data class VideoCornerMaker(
        var movie_show_free: Int = 0,
        var movie_show_type: Int = 0,
        var movie_show_bottom_title: String = "",
        var movie_show_bottom_color: String = "",
        var movie_show_bottom_img: String = "",
        var alpha: Float = 1f,
    )
}
