package com.ralrenia.cache.bean

data class AIOrdersBean(
    var orderNo: String = "",
    var createTime: String = "",
    var priceText: String = "",
    var drawTags: String = "",
    var remark: String = "",
    var materialPicture: String = "",
    var successPicture: String = "",
    var successVideo: String? = null,
    var deleted: String = "",
) {
    /**
     * A deleted order ("1") keeps its row but hides its controls.
     */
    fun isHide(): Boolean = deleted == "1"
}
