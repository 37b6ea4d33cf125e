/*
 * Adds identity and signature query parameters to a customer service link before it is opened,
 * falling back to the input URL on any error. buildForOpen gathers the lowercased app name, user
 * id, token, device id, a seconds timestamp and a cached public IP. It signs these with sign and
 * appends them, together with the signature and deep_link_client=android.
 */
package com.ralrenia.cache.cdnline

import android.net.Uri
import android.text.TextUtils
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.Auth
import java.util.Locale
import unnamed.AppConfig
import unnamed.AuthHolder
import unnamed.HashUtils
import unnamed.ListUtils
import unnamed.Logger2
import unnamed.RetrofitProvider

object CustomerServiceOpenUrl {

    private const val TAG = "CustomerServiceOpenUrl"

    private const val SIGN_KEY = "YOUR_SIGN_KEY"

    /**
     * 打开前回调 —— 在原 [rawUrl] 上添加 mm/mmid/.../mmsign 等业务参数。
     * 任何步骤失败回退原 URL。
     */
    fun buildForOpen(rawUrl: String): String {
        return try {
            val target = rawUrl.trim()
            val uri = Uri.parse(target)
            val scheme = uri.scheme.orEmpty()
            if (!scheme.startsWith("http", ignoreCase = true)) {
                // 非 http(s) 链接不追加业务参数
                return target
            }

            val mm = AppConfig.appName().lowercase(Locale.ROOT)

            // When no auth is held, one is restored from a cached JSON string and stored in
            // AuthHolder, so later calls skip this; if nothing is cached, an Auth with empty
            // values is used.
            if (AuthHolder.auth == null) {
                val cache = Logger2.get("", ListUtils.getStore()) as String
                if (!TextUtils.isEmpty(cache)) {
                    AuthHolder.auth = RetrofitProvider.GSON.fromJson(cache, Auth::class.java)
                }
            }
            val auth = AuthHolder.auth ?: Auth("", "")
            val userInfo = PlayerApplication.appContext.userInfo

            // Id and token each prefer the Auth value and fall back to userInfo only when that
            // value is blank after trimming; both can end up empty.
            val mmId = auth.user_id?.trim().orEmpty().ifBlank {
                userInfo?.userId?.trim().orEmpty()
            }
            val mmToken = auth.token?.trim().orEmpty().ifBlank {
                userInfo?.token?.trim().orEmpty()
            }
            val mmDeviceId = ListUtils.deviceId().orEmpty()
            val mmTs = (System.currentTimeMillis() / 1000).toString()
            val mmIp = ClientPublicIpResolver.getCached()
            // A missing IP does not block the build: the refresh runs asynchronously, this link
            // gets an empty mmip, and the signature covers that empty value.
            if (mmIp.isBlank()) {
                ClientPublicIpResolver.refreshAsync()
            }
            val mmSign = sign(mm, mmId, mmToken, mmDeviceId, mmTs, mmIp)

            uri.buildUpon()
                .appendQueryParameter("mm", mm)
                .appendQueryParameter("mmid", mmId)
                .appendQueryParameter("mmtoken", mmToken)
                .appendQueryParameter("mmdeviceid", mmDeviceId)
                .appendQueryParameter("mmts", mmTs)
                .appendQueryParameter("mmip", mmIp)
                .appendQueryParameter("mmsign", mmSign)
                .appendQueryParameter("deep_link_client", "android")
                .build()
                .toString()
        } catch (e: Exception) {
            Logger2.e("$TAG buildForOpen fail ${e.message}")
            // The untrimmed input is returned here, while non-http links return the trimmed one.
            rawUrl
        }
    }

    internal fun sign(
        mm: String,
        mmid: String,
        mmtoken: String,
        mmdeviceid: String,
        mmts: String,
        mmip: String
    ): String {
        // The key and the six values are joined in query-parameter order with no separators, then
        // hashed, so any change in order or value changes mmsign.
        val raw = SIGN_KEY + mm + mmid + mmtoken + mmdeviceid + mmts + mmip
        return HashUtils.encrypt32(raw)
    }
}
