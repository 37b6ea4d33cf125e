/*
 * Holds one tab's id and its two remote image strings, and maps the id to a local drawable for
 * each state. isVipItem is true only for id "20", the id whose icons are the vip ones.
 */
package com.ralrenia.cache.bean

import f4bzgksh10.onci.q6l5agx.R

data class AIMainTabBean(
    var navNameId: String = "",
    var navImage: String = "",
    var selectedImage: String = "",
) {
    fun isVipItem(): Boolean = navNameId == "20"

    /**
     * Local icon shown for the selected tab until navImage/selectedImage loads; 0 for an unknown tab.
     */
    fun selectRes(): Int = when (navNameId) {
        "5" -> R.drawable.ai_tab_place_sel
        "8" -> R.drawable.ai_tab_activity_sel
        "17" -> R.drawable.ai_tab_undress_sel
        "18" -> R.drawable.ai_tab_imagine_sel
        "19", "21" -> R.drawable.ai_tab_face_sel
        "22" -> R.drawable.ai_tab_activity_sel
        "20" -> R.drawable.ai_tab_vip_sel
        else -> 0
    }

    /**
     * The same ids as selectRes, with their unselected icons: "19" and "21" share the face icons,
     * and "8" and "22" share the activity icons.
     */
    fun unselectRes(): Int = when (navNameId) {
        "5" -> R.drawable.ai_tab_place_nor
        "8" -> R.drawable.ai_tab_activity_nor
        "17" -> R.drawable.ai_tab_undress_nor
        "18" -> R.drawable.ai_tab_imagine_nor
        "19", "21" -> R.drawable.ai_tab_face_nor
        "22" -> R.drawable.ai_tab_activity_nor
        "20" -> R.drawable.ai_tab_vip_nor
        else -> 0
    }
}
