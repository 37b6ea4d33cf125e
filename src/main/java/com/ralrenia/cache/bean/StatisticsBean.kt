/*
 * Builds analytics event records and serializes them to JSON. In each StatisticsBean, category
 * marks a general action (1) or a video-related action (2), and uid names the action; the page
 * levels and two free-form extra fields carry the details. The companion object supplies fixed
 * instances for events that take no arguments and factory functions for the rest. Three factories
 * (downloadVideo, clickSearch and clickBottomNav) also call AuthHolder each time they build a
 * bean. The time field is only set when toJson is called.
 */
package com.ralrenia.cache.bean

import com.ralrenia.cache.utils.GsonHolder
import unnamed.AuthHolder

/**
 * The fields are var because toJson writes time. What extraField1 and extraField2 hold depends on
 * uid: for pause_video they are the video id and a playback time passed as a string.
 */
data class StatisticsBean(
    var category: Int = 0,// 操作类型，1为常规操作，2为与视频相关操作
    var uid: String = "",// 统计id
    var firstLevelPage: String = "",// 一级页面
    var secondLevelPage: String = "",// 二级页面 （视频页）
    var extraField1: String = "",
    var extraField2: String = "",
    var time: Long = 0,// 时间戳
) {

    fun toJson(): String {
        // The timestamp is taken when the bean is serialized, not when it is built, so a bean
        // created earlier and sent later carries the send time.
        time = System.currentTimeMillis()
        return GsonHolder.gson.toJson(this)
    }

    companion object {
        /**
         * These are single shared instances, not new objects per use, so the time written by
         * toJson stays on them and is visible to every later user.
         */
        val openApp = StatisticsBean(category = 1, uid = "open_app", firstLevelPage = "1")
        val closeApp = StatisticsBean(category = 1, uid = "close_app")
        val switchApp = StatisticsBean(category = 1, uid = "switch_app")
        val openPopup = StatisticsBean(category = 1, uid = "open_popup", firstLevelPage = "1")
        val closePopup = StatisticsBean(category = 1, uid = "close_popup", firstLevelPage = "1")
        val invokeCashier = StatisticsBean(category = 1, uid = "invoke_cashier")

        /**
         * Unlike the other video events, this one uses category 1.
         */
        fun enterVideoPage(id: String): StatisticsBean {
            //进入视频页面
            return StatisticsBean(category = 1, uid = "enter_video_page", extraField1 = id)
        }

        /**
         * extraField1 holds the video id and extraField2 the time string; exitVideo and pauseVideo
         * use the same layout.
         */
        fun continuePlayVideo(id: String, time: String) = StatisticsBean(
            category = 2,
            uid = "continue_play_video",
            extraField1 = id,
            extraField2 = time
        )

        fun exitVideo(id: String, time: String) = StatisticsBean(
            category = 2,
            uid = "exit_video",
            extraField1 = id,
            extraField2 = time
        )

        fun pauseVideo(id: String, time: String) = StatisticsBean(
            category = 2,
            uid = "pause_video",
            extraField1 = id,
            extraField2 = time
        )

        fun playVideo(id: String) = StatisticsBean(
            category = 2,
            uid = "play_video",
            extraField1 = id
        )

        fun playError(id: String) = StatisticsBean(
            category = 2,
            uid = "fail_play_video",
            extraField1 = id
        )

        fun likeVideo(id: String) = StatisticsBean(
            category = 2,
            uid = "like_video",
            extraField1 = id
        )

        fun favoriteVideo(id: String) = StatisticsBean(
            category = 2,
            uid = "favorite_video",
            extraField1 = id
        )

        fun tryVideo(id: String) = StatisticsBean(
            category = 2,
            uid = "try_video",
            extraField1 = id
        )

        /**
         * The comment text is stored unchanged in extraField2.
         */
        fun commentVideo(id: String, content: String) = StatisticsBean(
            category = 2,
            uid = "comment_video",
            extraField1 = id,
            extraField2 = content
        )

        /**
         * The field order is reversed compared with the video events: extraField1 holds the amount
         * and extraField2 the id.
         */
        fun createOrder(amount: String, id: String) = StatisticsBean(
            category = 1,
            uid = "create_order",
            extraField1 = amount,
            extraField2 = id
        )

        fun navigatePaymentPage(firstLevel: String) = StatisticsBean(
            category = 1,
            uid = "navigate_payment_page",
            firstLevelPage = firstLevel
        )

        fun contactSupport(firstLevelPage: String) = StatisticsBean(
            category = 1,
            uid = "contact_support",
            firstLevelPage = firstLevelPage
        )

        /**
         * imagePerson and actress go only to AuthHolder.reportDownload, nulls included, and are
         * not stored in the returned bean.
         */
        fun downloadVideo(id: String, imagePerson: String? = null, actress: String? = null): StatisticsBean {
            AuthHolder.reportDownload(id, imagePerson, actress)
            return StatisticsBean(
                category = 2,
                uid = "download_video",
                extraField1 = id
            )
        }

        fun clickChange(firstLevel: String, secondLevel: String) = StatisticsBean(
            category = 1,
            uid = "click_change",
            firstLevelPage = firstLevel,
            secondLevelPage = secondLevel,
        )

        fun clickTopCategory(firstLevel: String) = StatisticsBean(
            category = 1,
            uid = "click_top_category",
            firstLevelPage = firstLevel,
        )

        fun clickSubcategory(firstLevel: String) = StatisticsBean(
            category = 1,
            uid = "click_subcategory",
            firstLevelPage = firstLevel,
        )

        /**
         * No video id is recorded; the two extra fields hold only the start and end times.
         */
        fun fastForwardVideo(startTime: String, endTime: String) = StatisticsBean(
            category = 2,
            uid = "fast_forward_video",
            extraField1 = startTime,
            extraField2 = endTime,
        )

        /**
         * This is the only factory that fills both page levels and a video id.
         */
        fun clickVideoCover(firstLevel: String, secondLevel: String, id: String) = StatisticsBean(
            category = 1,
            uid = "click_video_cover",
            firstLevelPage = firstLevel,
            secondLevelPage = secondLevel,
            extraField1 = id
        )

        fun clickAd(id: String, url: String) = StatisticsBean(
            category = 1,
            uid = "click_ad",
            extraField1 = id,
            extraField2 = url
        )

        fun searchPresetTag(content: String) =
            StatisticsBean(category = 1, uid = "search_preset_tag", extraField1 = content)

        fun clickMoreVideos(firstLevel: String, secondLevel: String) = StatisticsBean(
            category = 1,
            uid = "click_more_videos",
            firstLevelPage = firstLevel,
            secondLevelPage = secondLevel,
        )

        fun searchManualTag(content: String) =
            StatisticsBean(category = 1, uid = "search_manual_tag", extraField1 = content)

        /**
         * The page value goes only into the video_search_click event, after passing through
         * AuthHolder.toEventValue; the returned bean leaves firstLevelPage empty.
         */
        fun clickSearch(firstLevelPage: String? = null): StatisticsBean {
            AuthHolder.trackEvent("video_search_click", mapOf("page" to AuthHolder.toEventValue(firstLevelPage)))
            return StatisticsBean(category = 1, uid = "click_search")
        }

        fun clickBottomNav(firstLevel: String, remark: String? = null): StatisticsBean {
            // tab_id is the raw firstLevel. tab_name is remark when one is given, otherwise it
            // comes from the tab number: firstLevel "3" with no remark gives "game", and anything
            // outside "1" to "6" gives "unknown".
            AuthHolder.trackEvent("bottom_menu_click", mapOf("tab_id" to firstLevel, "tab_name" to AuthHolder.toEventValue(remark ?: when (firstLevel) {
                "1" -> "home"
                "2" -> "short_video"
                "3" -> "game"
                "4" -> "found"
                "5" -> "ai"
                "6" -> "mine"
                else -> "unknown"
            })))
            // Only the tab number is kept in the bean; the tab name goes only to the tracked
            // event.
            return StatisticsBean(category = 1, uid = "click_bottom_nav", firstLevelPage = firstLevel)
        }
    }
}
