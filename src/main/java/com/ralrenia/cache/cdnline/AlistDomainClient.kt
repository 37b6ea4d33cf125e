/*
 * Fetches the dynamic CDN domain configuration by posting to each bootstrap base in turn, blocking
 * until a callback answers or the timeout passes, and returning the first success. ApiClient
 * supplies the host, headers and response decoding for each request. Both the headers and the
 * params read the cached config version from LineSelectCache.
 */
package com.ralrenia.cache.cdnline

import com.ralrenia.cache.apphttp.BeanCallback
import org.json.JSONObject
import unnamed.ApiRequest
import unnamed.AppConfig
import unnamed.ConnectionTracker
import unnamed.HttpClient
import unnamed.ListUtils
import unnamed.ResponseDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * 拉取动态 CDN 域名配置的客户端，依次向各引导地址请求，返回第一个成功的结果。
 */
object AlistDomainClient {
    private const val TAG = "AlistDomainClient"

    class ApiClient(
        private val baseUrl: String,
    ) : ApiRequest {

        override fun getHostUrl(): String = baseUrl

        override fun responseConvert(client: HttpClient, data: String): String {
            // newcode == 1 时 newdata 为编码后的内容，需要先解码
            val json = JSONObject(data)
            // The body must be a JSON object, or the JSONObject constructor throws. Only a newcode
            // of exactly 1 decodes newdata; any other or missing value returns the body unchanged.
            return if (json.optInt("newcode") == 1) {
                ResponseDecoder.decode(json.optString("newdata"))
            } else {
                data
            }
        }

        override fun commParams(): Map<String, Any>? = null

        override fun commHeaders(url: String): Map<String, String> {
            return ListUtils.getCommonHeaders(true).apply {
                // 携带本地已缓存的线路配置版本号
                val cachedVer = LineSelectCache.load().alistConfigVersion
                // A blank cached version sends no If-None-Match, while product-code is always
                // added.
                if (cachedVer.isNotBlank()) {
                    put("If-None-Match", cachedVer)
                }
                put("product-code", AppConfig.productCode())
            }
        }

        override fun requestConvert(d: HttpClient, rawRequest: String): String {
            return rawRequest
        }
    }

    fun fetchBlocking(timeoutS: Long = 8L): AlistDomainConfigResponse? {
        val candidates = bootstrapBases()
        for (base in candidates) {
            val root = normalizeBase(base)
            // A fresh latch and reference per base keep a late answer from a timed-out attempt out
            // of the next attempt's result.
            val latch = CountDownLatch(1)
            val ref = AtomicReference<AlistDomainConfigResponse?>(null)
            val params = mapOf(
                "product_code" to AppConfig.productCode(),
                "config_version" to LineSelectCache.load().alistConfigVersion
            )
            ApiClient(root).post(
                null,
                "/api/AlistDomain/domains",
                params,
                object : BeanCallback<AlistDomainConfigResponse>(false) {
                    override fun onError(code: Int, message: String, client: HttpClient) {
                        latch.countDown()
                    }

                    override fun onSucceed(data: AlistDomainConfigResponse, client: HttpClient) {
                        ref.set(data)
                        latch.countDown()
                    }
                }
            )
            // A timeout, or an error that counts down without setting ref, moves on to the next
            // base; null means every base failed.
            val ok = latch.await(timeoutS, TimeUnit.SECONDS)
            if (!ok) {
                continue
            }
            val payload = ref.get() ?: continue
            return payload
        }
        return null
    }

    /**
     * Yields zero or one base: the tracker's request URL when it is not blank. The LinkedHashSet
     * keeps order and drops duplicates.
     */
    private fun bootstrapBases(): List<String> {
        val out = LinkedHashSet<String>()
        ConnectionTracker.baseUrlForRequests().takeIf { it.isNotBlank() }?.let { out.add(it) }
        return out.toList()
    }

    private fun normalizeBase(s: String): String {
        val trimmed = s.trim()
        val withScheme = if (trimmed.startsWith("http")) trimmed else "https://$trimmed"
        return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
    }

}
