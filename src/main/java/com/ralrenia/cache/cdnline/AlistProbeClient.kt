package com.ralrenia.cache.cdnline

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.RetrofitProvider

/**
 * Fetches the encoded line list from one Alist source. Redirects are followed here, not by the
 * client, so the count and the url they end on can go into the probe record.
 */
object AlistProbeClient {

    private const val MAX_REDIRECTS = 5

    data class FetchResult(
        val success: Boolean,
        val body: String = "",
        val error: String? = null,
        val redirectCount: Int = 0,
        val finalUrl: String = "",
    )

    private val client: OkHttpClient by lazy {
        RetrofitProvider.createClientBuilder()
            .followRedirects(false)
            .followSslRedirects(false)
            .connectTimeout(6L, TimeUnit.SECONDS)
            .readTimeout(6L, TimeUnit.SECONDS)
            .build()
    }

    /**
     * A 2xx answer is a success with its body; any other status, a redirect without a target,
     * more than [MAX_REDIRECTS] redirects or an exception is a failure with its reason.
     */
    fun fetch(host: String, targetUrl: String): FetchResult {
        var url = targetUrl
        var redirects = 0
        try {
            while (redirects <= MAX_REDIRECTS) {
                val location = client.newCall(Request.Builder().url(url).get().build()).execute().use { resp ->
                    when {
                        resp.isRedirect -> resp.header("Location")?.let { resp.request.url.resolve(it)?.toString() }
                            ?: return FetchResult(false, error = "redirect_without_location", redirectCount = redirects, finalUrl = url)
                        resp.isSuccessful -> return FetchResult(true, resp.body?.string().orEmpty(), null, redirects, url)
                        else -> return FetchResult(false, error = "http_${resp.code}", redirectCount = redirects, finalUrl = url)
                    }
                }
                redirects++
                url = location
            }
            return FetchResult(false, error = "too_many_redirects", redirectCount = redirects, finalUrl = url)
        } catch (e: Exception) {
            return FetchResult(false, error = e.message ?: e.javaClass.simpleName, redirectCount = redirects, finalUrl = url)
        }
    }
}
