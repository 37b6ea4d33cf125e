package com.ralrenia.cache.cdnline

import android.content.pm.ApplicationInfo
import android.util.Log
import com.ralrenia.cache.base.BaseApplication

/** Warnings meant for development, logged only when the app is a debuggable build. */
object DebugModeGate {

    fun isDebuggable(): Boolean = runCatching {
        BaseApplication.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }.getOrDefault(false)

    inline fun devWarn(tag: String, message: () -> String) {
        if (isDebuggable()) Log.w(tag, message())
    }
}
