package com.ralrenia.cache.cdnline

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.RetrofitProvider

/**
 * Checks an APM report base before the report manager is pointed at it: any HTTP answer below 500
 * means the endpoint is there.
 */
object ApmReportProbe {

    data class Result(
        val url: String,
        val success: Boolean,
        val latencyMs: Long,
        val httpCode: Int = 0,
        val error: String? = null,
    )

    private val client: OkHttpClient by lazy {
        RetrofitProvider.createClientBuilder()
            .connectTimeout(8L, TimeUnit.SECONDS)
            .readTimeout(8L, TimeUnit.SECONDS)
            .build()
    }

    /** Trimmed, with https:// added when no scheme is given and a trailing slash; "" when blank. */
    fun normalizeApmBase(raw: String): String {
        val trimmed = raw.trim()
        if (trimmed.isBlank()) return ""
        val withScheme = if (trimmed.startsWith("http", ignoreCase = true)) trimmed else "https://$trimmed"
        return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
    }

    fun probe(raw: String): Result {
        val url = normalizeApmBase(raw)
        if (url.isBlank()) return Result("", false, 0, error = "empty_url")
        val start = System.currentTimeMillis()
        return try {
            val request = Request.Builder().url(url).get().build()
            client.newCall(request).execute().use { resp ->
                val latency = System.currentTimeMillis() - start
                val ok = resp.code in 200..499
                Result(url, ok, latency, resp.code, if (ok) null else "http_${resp.code}")
            }
        } catch (e: Exception) {
            Result(url, false, System.currentTimeMillis() - start, error = e.message ?: "unknown")
        }
    }
}
