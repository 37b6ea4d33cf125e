package unnamed

import kotlin.coroutines.suspendCoroutine

// Suspends, then rethrows the exception in the caller once the dispatcher resumes it.
suspend fun suspendAndThrow(exception: Exception): Any? {
    return suspendCoroutine {
        // Dispatching forces a real suspension, so the exception surfaces only after resumption.
        CoroutineDispatchers.default.dispatch(it.context, Runnable {
            it.resumeWith(Result.failure(exception))
        })
    }
}
