/*
 * Checks whether a customer service contact is reachable. Values starting with http get a real GET
 * request; anything else is treated as a QQ number and only its format is checked. Each Result
 * carries the trimmed value, success, latency and either the HTTP status or an error code.
 */
package com.ralrenia.cache.cdnline

import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.Logger2
import java.util.concurrent.TimeUnit

/**
 * 客服链接探测：
 *  - http(s) → GET 探测，2xx-4xx 视为可达
 *  - 纯数字 QQ → 只校验格式
 */
object CustomerServiceProbe {

    private const val TAG = "CustomerServiceProbe"

    data class Result(
        val url: String,
        val success: Boolean,
        val latencyMs: Long,
        val httpCode: Int = 0,
        val error: String? = null
    )

    fun probe(raw: String): Result {
        val url = raw.trim()
        if (url.isBlank()) return Result("", false, 0, error = "empty_url")
        return if (url.startsWith("http", ignoreCase = true)) {
            probeHttp(url)
        } else {
            probeQq(url)
        }
    }

    /**
     * Built on the first HTTP probe and then shared. Connect and read each time out after
     * TIMEOUT_SEC, 8 seconds, and OkHttp may retry a failed connection.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    private fun probeHttp(url: String): Result {
        val start = System.currentTimeMillis()
        return try {
            val request = Request.Builder()
                .url(url)
                .method("GET", null)
                .header("User-Agent", "Mozilla/5.0 (compatible; MomoApp/1.0)")
                .build()
            val response = client.newCall(request).execute()
            response.use {
                val latency = System.currentTimeMillis() - start
                val code = it.code
                // Any status from 200 to 499 counts as reachable, including redirects and 404.
                // Only codes below 200 or from 500 up fail, with error http_<code>.
                val ok = code in 200..499
                Logger2.i("$TAG httpcheck $url code=$code latency=$latency")
                Result(url, ok, latency, httpCode = code, error = if (ok) null else "http_$code")
            }
        } catch (e: Exception) {
            val latency = System.currentTimeMillis() - start
            Logger2.e("$TAG httpcheck fail $url: ${e.message}")
            // Network errors, including timeouts, report latency up to the failure and the
            // exception message as the error.
            Result(url, false, latency, error = e.message ?: "unknown")
        }
    }

    private fun probeQq(url: String): Result {
        // Valid only with 5 to 12 characters, all digits: 12345 passes, while 1234 and 12a45 fail.
        // No network call is made, so latency is always 0.
        val ok = url.length in 5..12 && url.all { it.isDigit() }
        Logger2.i("$TAG qq $url ok=$ok")
        return Result(url, ok, 0, error = if (ok) null else "invalid_qq")
    }

    private const val TIMEOUT_SEC = 8L
}
