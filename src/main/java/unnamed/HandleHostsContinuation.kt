package unnamed

import com.ralrenia.cache.dc.MarqueeData

@CoroutineMetadata(
    c = "com.ralrenia.cache.presenter.AIHostPresenter\$handleHosts\$1",
    f = "AIHostPresenter.kt",
    l = [53, 54],
    m = "invokeSuspend"
)
class HandleHostsContinuation(val callback: () -> Unit,
    completion: TaskContinuation<in HandleHostsContinuation>?
) : SuspendingBlock(2, completion), (Any?, Any?) -> Any? {
    var state = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return ((create(scope as TaskScope, continuation as TaskContinuation<*>) as HandleHostsContinuation).invokeSuspend(Unit))
    }

    /**
     * state drives the resume points. 0 runs the host check, 1 resumes with its Boolean result,
     * and 2 resumes after the main-thread action has finished. Any other value means resume was
     * called before invoke.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val coroutineSuspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        var valueIsDns: Any? = o
        when (state) {
            0 -> {
                CommonUtils.throwOnFailure(o)
                val hostChecker = AIHostChecker
                // state is set before the suspending call, so a resume after suspension lands in
                // branch 1 with the check result in o.
                state = 1
                val hostCheck = HostCheckBlock(null)
                val scope = ScopedTask<Boolean>(this, context)
                valueIsDns = Helpers.startInScope(scope, scope, hostCheck)
                if (valueIsDns === coroutineSuspended) return coroutineSuspended
            }
            1 -> {
                CommonUtils.throwOnFailure(o)
            }
            2 -> {
                CommonUtils.throwOnFailure(o)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // This is reached from state 0 when the check finishes without suspending, or from state 1
        // on resume. In both cases the value is the reachability flag.
        val valueIsDns2 = valueIsDns as Boolean
        val defaultDispatcher = DispatcherSet.defaultDispatcher
        val mainDispatcher = MainDispatcherHolder.dispatcher
        val hostsAction = HandleHostsAction(valueIsDns2, callback, null)
        // state is set to 2 before switching to the main dispatcher. A resume then only rethrows a
        // failure and completes, and never runs the action twice.
        state = 2
        if (Helpers.runOn(mainDispatcher, hostsAction, this) === coroutineSuspended) return coroutineSuspended
        return Unit
    }

    override fun create(value: Any?, completion: TaskContinuation<*>): TaskContinuation<Unit> {
        return HandleHostsContinuation(
            callback,
            completion as TaskContinuation<in HandleHostsContinuation>
        ) as TaskContinuation<Unit>
    }

    @CoroutineMetadata(
        c = "com.ralrenia.cache.presenter.AIHostPresenter\$handleHosts\$1\$1",
        f = "AIHostPresenter.kt",
        l = [],
        m = "invokeSuspend"
    )
    class HandleHostsAction(val isReachable: Boolean, val callback: () -> Unit,
                            completion: TaskContinuation<in HandleHostsAction>?
    ) : SuspendingBlock(2, completion), (Any?, Any?) -> Any? {
        override fun invoke(scope: Any?, continuation: Any?): Any? {
            return (create(scope as TaskScope, continuation as TaskContinuation<*>) as HandleHostsAction).invokeSuspend(Unit)
        }

        override fun invokeSuspend(o: Any?): Any? {
            CommonUtils.throwOnFailure(o)
            // 域名不可用时清除已保存的 AI 域名开关
            if (!isReachable) {
                val marqueeData: MarqueeData = MarqueeSource.marquee
                PrefStore.getInstance().putBoolean("ai_original_host", false)
                PrefStore.getInstance().putBoolean("ai_dns_host", false)
            }
            // The callback always runs on the main dispatcher, whether or not the host turned out
            // to be reachable.
            callback.invoke()
            return Unit
        }

        override fun create(value: Any?, completion: TaskContinuation<*>): TaskContinuation<Unit> {
            return HandleHostsAction(
                isReachable,
                callback,
                completion as TaskContinuation<in HandleHostsAction>
            ) as TaskContinuation<Unit>
        }
    }
}
