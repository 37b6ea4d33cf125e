/*
 * Fetches the CDN line config by posting the app version to each candidate base URL in turn,
 * blocking the caller until that request's callback fires or the timeout passes. Candidates come
 * from AppCache, then ConnectionTracker, and each is normalized to carry a scheme and a trailing
 * slash. BootstrapClient supplies headers and unwraps responses whose newcode is 1 through
 * ResponseDecoder. A URL that errors or times out falls through to the next, and null is returned
 * when none succeed.
 */
package com.ralrenia.cache.cdnline

import com.ralrenia.cache.apphttp.BeanCallback
import com.ralrenia.cache.base.BaseApplication
import unnamed.ApiRequest
import unnamed.AppCache
import unnamed.AppInfo
import unnamed.ConnectionTracker
import unnamed.HttpClient
import unnamed.ListUtils
import unnamed.ParamMap
import unnamed.ResponseDecoder
import org.json.JSONObject
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * 一次性 config 拉取:逐个 BootstrapClient 串行尝试,第一条 success 即返回。
 */
object CdnLineConfigClient {
    private const val TAG = "CdnLineConfigClient"

    /**
     * 阻塞取 config(放在后台线程调)。所有 baseUrl 串行尝试,任一 success 即返回;
     * 全部失败返回 null。每条 baseUrl 最多等 [timeoutSeconds] 秒。
     */
    fun fetchBlocking(timeoutSeconds: Long = 8): CdnLineConfigResponse? {
        val bases = bootstrapBases()
        for (rawBase in bases) {
            val base = rawBase.normalizeBase()
            // A new latch and holder for each URL mean a late callback from an earlier URL cannot
            // release this attempt or fill its result.
            val latch = CountDownLatch(1)
            val holder = AtomicReference<CdnLineConfigResponse?>(null)
            val client = BootstrapClient(base)
            val params = ParamMap<String, Any>().apply {
                put("version", AppInfo.getVersionName(BaseApplication.appContext))
            }
            client.post(null, "/api/CdnLine/config", params, object : BeanCallback<CdnLineConfigResponse>(false) {
                override fun onSucceed(data: CdnLineConfigResponse, client: HttpClient) {
                    holder.set(data)
                    CdnLineApmReporter.configFetch(true, base)
                    latch.countDown()
                }

                override fun onError(code: Int, message: String, client: HttpClient) {
                    CdnLineApmReporter.configFetch(false, "$base $code $message")
                    latch.countDown()
                }
            })
            // A timeout, or an onError that released the latch with the holder still null, moves
            // the loop on to the next URL.
            if (latch.await(timeoutSeconds, TimeUnit.SECONDS)) {
                holder.get()?.let { return it }
            }
        }
        return null
    }

    private fun String.normalizeBase(): String {
        val trimmed = trim()
        val withScheme = if (trimmed.startsWith("http")) trimmed else "https://$trimmed"
        return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
    }

    class BootstrapClient(private val baseUrl: String) : ApiRequest {
        override fun getHostUrl(): String = baseUrl
        override fun commParams(): MutableMap<String, Any>? = null
        override fun commHeaders(url: String): MutableMap<String, String> = ListUtils.buildHeaders(true)
        override fun responseConvert(client: HttpClient, data: String): String {
            val json = JSONObject(data)
            // optInt yields 0 when newcode is absent, so plain payloads pass through unchanged.
            return if (json.optInt("newcode") == 1) {
                ResponseDecoder.decode(json.optString("newdata"))
            } else {
                data
            }
        }
    }

    /**
     * Bootstrap 候选:AppCache 与 ConnectionTracker 两个来源合并去重,跳过空白值。
     */
    private fun bootstrapBases(): List<String> {
        val out = LinkedHashSet<String>()
        // The LinkedHashSet keeps AppCache's value first and drops an identical ConnectionTracker
        // value, compared before normalization.
        AppCache.getHostUrl()?.takeIf(String::isNotBlank)?.let(out::add)
        ConnectionTracker.getBaseUrl().takeIf(String::isNotBlank)?.let(out::add)
        return out.toList()
    }
}
