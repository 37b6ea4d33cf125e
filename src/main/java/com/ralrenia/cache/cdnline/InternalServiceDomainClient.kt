/*
 * Fetches the internal service domain list with a blocking POST against the tracked API base URL.
 * fetchBlocking normalizes that base and sends the product code and stored config version through
 * ApiClient. It then parks the calling thread on a latch until the callback fires or the timeout
 * passes. ApiClient adds an If-None-Match header taken from the same stored config version. It
 * also unwraps bodies flagged with newcode 1 through ResponseDecoder before the callback parses
 * them.
 */
package com.ralrenia.cache.cdnline

import com.ralrenia.cache.apphttp.BeanCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import unnamed.ApiRequest
import unnamed.AppConfig
import unnamed.ConnectionTracker
import unnamed.ListUtils
import unnamed.HttpClient
import unnamed.LogConfig
import unnamed.ParamMap
import unnamed.ResponseDecoder

object InternalServiceDomainClient {
    private const val TAG = "InternalServiceDomainClient"

    private fun normalizeBase(url: String): String {
        val u = url.trim()
        val withScheme = if (u.startsWith("http")) u else "https://$u"
        return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
    }

    class ApiClient(private val baseUrl: String) : ApiRequest {
        override fun getHostUrl(): String = baseUrl

        override fun commParams(): Map<String, Any>? = null

        override fun commHeaders(url: String): Map<String, String> {
            val map = ListUtils.getCommonHeaders(true)
            // Only a non-blank stored config version is sent as If-None-Match; an empty store
            // sends no such header.
            val etag = InternalServiceDomainStore.load().configVersion
            if (etag.isNotBlank()) {
                map["If-None-Match"] = etag
            }
            map["product-code"] = AppConfig.productCode()
            return map
        }

        /**
         * A body whose newcode is 1 is replaced by the decoded newdata string, and any other body
         * passes through unchanged; a body that is not JSON makes the JSONObject constructor
         * throw.
         */
        override fun responseConvert(client: HttpClient, data: String): String {
            val root = JSONObject(data)
            if (root.optInt("newcode") == 1) {
                return ResponseDecoder.decode(root.optString("newdata"))
            }
            return data
        }
    }

    /**
     * Returns null when no API base is known, on an error callback, or when timeout seconds (8 by
     * default) pass with no callback, and the caller's thread blocks for that whole wait.
     */
    fun fetchBlocking(timeout: Long = 8): InternalServiceDomainResponse? {
        val apiBase = ConnectionTracker.apiBaseUrl()
            .takeIf { it.isNotBlank() }
            ?: return null
        val baseUrl = normalizeBase(apiBase)
        // The latch and the AtomicReference hand the result from the callback to the waiting
        // caller; set runs before countDown, so a released waiter sees the value.
        val latch = CountDownLatch(1)
        val resultRef = AtomicReference<InternalServiceDomainResponse?>(null)
        val params = ParamMap<String, Any?>().apply {
            put("product_code", AppConfig.productCode())
            put("config_version", InternalServiceDomainStore.load().configVersion)
        }
        val client = ApiClient(baseUrl)
        client.post(
            null,
            "/api/InternalServiceDomain/domains",
            params,
            object : BeanCallback<InternalServiceDomainResponse>(false) {
                // Errors only release the latch, which leaves resultRef null, so the caller gets
                // null.
                override fun onError(code: Int, message: String, client: HttpClient) {
                    val logValue = LogConfig.logLevel
                    latch.countDown()
                }

                override fun onSucceed(data: InternalServiceDomainResponse, client: HttpClient) {
                    resultRef.set(data)
                    latch.countDown()
                }
            },
        )
        // After a timeout, a late success still fills resultRef, but nothing reads it.
        val ok = latch.await(timeout, TimeUnit.SECONDS)
        return if (ok) resultRef.get() else null
    }
}
