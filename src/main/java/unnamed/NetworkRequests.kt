package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The AI host list from /api/v2.ai/getApiUrls and the plain GET its health probes use; request()
 * sends an app request through ApiRequest.
 */
object NetworkRequests {
    @JvmField
    val queue = ArrayList<String>()

    @JvmField
    val dispatcher = OkHttpClient()

    val hosts: List<String>
        get() = queue

    fun request(client: ApiRequest, tag: Any?, path: String, callback: DownloadListener) {
        ApiRequest.INSTANCE.request(client, tag, path, callback)
    }

    /**
     * GETs url and returns the body text. Cancelling the caller cancels the call, so no response
     * resumes a cancelled caller.
     */
    suspend fun sendRequest(url: String): String = suspendCancellableCoroutine { continuation ->
        val call = dispatcher.newCall(Request.Builder().url(url).build())
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string() ?: "" }
                continuation.resume(body)
            }
        })
    }
}
