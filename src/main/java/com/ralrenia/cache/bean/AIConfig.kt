/*
 * Holds the AI switch flag; isOpen is true only when aiSwitch is "1".
 */
package com.ralrenia.cache.bean

import com.google.gson.annotations.SerializedName

data class AIConfig(
        @SerializedName("ai_switch")
        var aiSwitch: String = ""
) {
    fun isOpen() = aiSwitch == "1"
}
