package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The coroutine body of AIHostPresenter.handleHosts: checks the AI hosts of the last host list,
 * then runs the callback on the main thread. The completion argument of the decompiled
 * constructor is not needed by a suspend function and is ignored.
 */
class HandleHostsContinuation(
    val callback: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isReachable = coroutineScope { CheckHostsConcurrently(this).checkHostsConcurrently() }
        // The callback always runs on the main dispatcher, whether or not a host turned out to be
        // reachable.
        withContext(Dispatchers.Main) {
            // 域名不可用时清除已保存的 AI 域名开关
            if (!isReachable) {
                PrefsStore.getInstance().putBoolean("ai_original_host", false)
                PrefsStore.getInstance().putBoolean("ai_dns_host", false)
            }
            callback.invoke()
        }
    }
}
