/*
 * Exposes methods to JavaScript through @JavascriptInterface: a signed auth payload, the device
 * id, the user id, and opening a deep link. getAuthPayload reads auth from AuthHolder first. If
 * that is empty, it parses the stored JSON under the session key and caches the result, and
 * otherwise it falls back to an empty Auth. Blank ids or tokens are filled from the app's
 * UserInfo. The values are then signed with a seconds timestamp and returned as a JSON string.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.Auth
import com.ralrenia.cache.bean.UserInfo
import com.ralrenia.cache.cdnline.CustomerServiceOpenUrl
import com.ralrenia.cache.cdnline.SupportDeepLink
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class WebAppBridge(activity: Activity) {
    val context: Context = activity

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAuthPayload(): String {
        var auth = AuthHolder.auth
        if (auth == null) {
            // Reads the stored auth JSON under the session key, with "" as the default.
            val value = Logger2.get("", ListUtils.getSessionKey())
            val json = value as String
            if (!TextUtils.isEmpty(json)) {
                auth = RetrofitProvider.GSON.fromJson<Auth?>(
                    json,
                    Auth::class.java
                )
                // Caches the parsed auth so later calls skip reading and parsing.
                AuthHolder.auth = auth
            }
        }
        if (auth == null) {
            // An empty Auth lets the steps below run, and its blank fields then fall back to
            // UserInfo.
            auth = Auth("", "")
        }
        val userInfo: UserInfo? = PlayerApplication.appContext.getUserInfo()
        var mmid = auth.getUser_id()?.trim()
        if (mmid == null) {
            mmid = ""
        }
        // A whitespace-only id counts as blank after trimming; with no UserInfo the id stays "".
        if (mmid.isBlank()) {
            mmid = userInfo?.getUserId()?.trim() ?: ""
        }
        var mmtoken = auth.getToken()?.trim()
        if (mmtoken == null) {
            mmtoken = ""
        }
        if (mmtoken.isBlank()) {
            mmtoken = userInfo?.getToken()?.trim() ?: ""
        }
        var deviceId = ListUtils.getDeviceId()
        if (deviceId == null) {
            deviceId = ""
        }
        // Seconds since the epoch, so 1700000123456 ms becomes "1700000123".
        val epochSecond = (System.currentTimeMillis() / 1000).toString()
        val mm = AppConfig.getMm().lowercase(Locale.ROOT)
        // The sign is computed over the same mm, id, token, device id and timestamp put in the
        // payload, with an empty ip matching mmip.
        val sign = CustomerServiceOpenUrl.sign(mm, mmid, mmtoken, deviceId, epochSecond, "")
        val payload = JSONObject()
            .put("mm", mm)
            .put("mmid", mmid)
            .put("mmtoken", mmtoken)
            .put("mmdeviceid", deviceId)
            .put("mmts", epochSecond)
            .put("mmip", "")
            .put("mmsign", sign)
            .put("user_ref", mmid)
        return payload.toString()
    }

    @JavascriptInterface
    fun getDeviceId(): String? {
        return ListUtils.getDeviceId()
    }

    @JavascriptInterface
    fun getUserId(): String {
        return PlayerApplication.appContext.getUserInfo().getUserId()
    }

    @JavascriptInterface
    fun openDeepLink(deepLink: String?) {
        // Passes the activity as context along with the raw link, which may be null.
        SupportDeepLink.open(context, deepLink)
    }
}
