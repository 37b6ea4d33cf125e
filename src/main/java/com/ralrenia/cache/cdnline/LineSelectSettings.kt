package com.ralrenia.cache.cdnline

import android.content.pm.PackageManager
import com.ralrenia.cache.base.BaseApplication

/**
 * Addresses the line code contacts on its own, read from the application's manifest meta-data.
 * A missing entry reads as blank, and the code that needs it then contacts nothing.
 */
object LineSelectSettings {
    /** Url of the fallback line list behind the "gitee" source. */
    const val GITEE_SOURCE_URL = "line_source_gitee"

    /** Url that answers with the caller's public IP as plain text. */
    const val PUBLIC_IP_URL = "public_ip_url"

    /** Built-in base of the APM report endpoint. */
    const val APM_REPORT_BASE = "apm_report_base"

    @JvmStatic
    fun get(key: String): String = runCatching {
        val context = BaseApplication.appContext
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    }.getOrNull()?.trim().orEmpty()
}
