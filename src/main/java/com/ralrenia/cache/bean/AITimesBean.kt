package com.ralrenia.cache.bean

data class AITimesBean(
    var clothingTimes: String = "",
    var customizeFaceTimes: String = "",
    var drawTimes: String = "",
    var effectiveTime: String = "",
    var faceTimes: String = "",
    var videoTimes: String = "",
    var vipStatus: String = ""
) {
    fun timesText(): String {
        // Only drawTimes is checked for "-1"; any other counter holding "-1" is printed as is in
        // the remaining-times text.
        return if ("-1" == drawTimes) {
            "无限次数"
        } else {
            "剩余次数：绘画${drawTimes}次，脱衣${clothingTimes}次，图片换脸${faceTimes}次，视频换脸${videoTimes}次，自定义换脸${customizeFaceTimes}次"
        }
    }

    /**
     * Only the exact string "1" counts as VIP; "", null-like or "true" all yield false.
     */
    fun isVip(): Boolean = "1" == vipStatus

    fun vipText(): String = if (isVip()) "AI会员日期至：$effectiveTime" else "当前未开通AI会员"
}
