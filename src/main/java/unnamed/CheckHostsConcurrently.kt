package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 并发探测实现：
 * - 在传入 scope 的上下文上加一个 SupervisorJob，并发启动每个 host 的探测 async
 * - 任意 host 可用时返回 true，并取消这些探测任务。
 */
class CheckHostsConcurrently(private val scope: CoroutineScope) {

    /**
     * 并发检查 NetworkRequests.hosts 列表中的所有 host，任意一个返回 true 则返回 true。
     */
    suspend fun checkHostsConcurrently(): Boolean {
        val job = SupervisorJob()
        // The SupervisorJob keeps one failing probe from cancelling its siblings, but it is not
        // tied to the caller's job.
        val probeScope = CoroutineScope(scope.coroutineContext + job)
        val hosts = NetworkRequests.hosts
        val firstHealthy = CompletableDeferred<Boolean>()
        // 启动并发任务
        val deferredList = hosts.map { host ->
            // 使用 async 在 probeScope 中并发执行探测
            probeScope.async {
                HostHealthProbe(host).probe().also { if (it) firstHealthy.complete(true) }
            }
        }

        // 等待任一探测返回 true，或全部探测完成后返回 false
        probeScope.launch {
            deferredList.joinAll()
            firstHealthy.complete(false)
        }
        val found = firstHealthy.await()

        // With no hosts, joinAll returns at once and the result is false.
        if (found) {
            // 找到可用 host 后取消本次启动的探测任务
            job.cancel()
        }

        return found
    }

    /**
     * 单个 host 的探测实现，最多尝试 2 次。
     */
    class HostHealthProbe(private val url: String) {
        /**
         * Held per instance, so a probe object gives at most two tries over its whole life, not
         * per probe() call.
         */
        private var attempt: Int = 0

        suspend fun probe(): Boolean {
            val s = "https://$url/ai/health/check"
            LogConfig.level

            // 最多尝试 2 次
            while (attempt < 2) {
                attempt++
                try {
                    val response = NetworkRequests.sendRequest(s)
                    val json = JSONObject(response)
                    // A response whose "data" is missing or not boolean counts as unhealthy and
                    // uses the next attempt.
                    if (json.optBoolean("data", false)) {
                        LogConfig.level
                        // Every host that succeeds writes this key, so when several succeed the
                        // last writer wins.
                        PrefsStore.getInstance().put("ai_original_host", url, false)
                        return true
                    } else {
                        LogConfig.level
                    }
                } catch (e: Exception) {
                    LogConfig.level
                    e.message
                }
            }
            return false
        }
    }
}
