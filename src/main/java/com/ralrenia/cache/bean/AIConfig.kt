package com.ralrenia.cache.bean

import unnamed.ta2

data class AIConfig(
        @ta2("ai_switch")
        var aiSwitch: String = ""
) {
    /**
     * Only the exact string "1" means open. An empty or any other value means closed.
     */
    fun isOpen() = aiSwitch == "1"
}
