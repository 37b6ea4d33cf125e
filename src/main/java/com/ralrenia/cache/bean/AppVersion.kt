package com.ralrenia.cache.bean

/**
 * The newest app version: is_new 1 means it is newer than this build, force 1 that it must be
 * installed; content is HTML release notes and url the APK.
 */
data class AppVersion(
    @get:JvmName("getIs_new") @set:JvmName("setIs_new")
    var is_new: Int = 0,
    var force: Int = 0,
    var version_name: String = "",
    var url: String = "",
    var content: String = "",
)
