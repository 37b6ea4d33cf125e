package com.ralrenia.cache.bean

data class OpenAIConfigBean(
    var clothingPrice: String = "",
    var customizeFacePrice: String = "",
    var drawingPrice: String = "",
    var videoDrawPrice: String = "",
    var scenesTabFlag: Int = 0,
    var telContact: String = "",
    var showVip: String = "",//1显示
    var giftPackageAiType: String = "",
    var giftPackageFlag: String = "0",
    var giftPackageTimes: String = "",
    var customerServiceLink: String = "",
    var contactInfos: List<ContactInfos> = mutableListOf()
){
    /**
     * Any value other than exactly "0", including an empty string, counts as showing the gift.
     */
    fun showGift(): Boolean {
        return giftPackageFlag != "0"
    }
    fun giftText(): String {
        // Unlisted type codes give an empty label rather than failing.
        return when (giftPackageAiType) {
            "1" -> "去衣"
            "2" -> "换脸"
            "3" -> "视频"
            "4" -> "自定义换脸"
            "5" -> "绘画"
            "6" -> "视频去衣"
            "7" -> "视频绘画"
            else -> ""
        }
    }

    /**
     * Only exactly "1" shows; the default empty string hides it.
     */
    fun showVip() : Boolean{
        return showVip == "1"
    }
    fun showScenesTab() : Boolean{
        return scenesTabFlag == 1
    }
}
