/*
 * Fetches CDN line config and selects image and video lines on one background worker. Each entry
 * point first checks CdnLineFeature. It then queues a task that fetches remote config once, merges
 * it into CdnLineStore or keeps the local cache, and runs CdnLineSelector for the affected kinds.
 * Optional completion callbacks are posted back to the main thread. Bootstrap alone also reports
 * both selections to APM and is guarded against overlapping runs.
 */
package com.ralrenia.cache.cdnline

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ProbeThreadFactory

object CdnLineLauncher {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * With a single thread, queued bootstrap and reprobe tasks run one at a time in submission
     * order, so config merges and selections never overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(ProbeThreadFactory(0))

    /**
     * Builds a daemon thread named cdn-line-bootstrap, so it will not keep the process alive.
     */
    @JvmStatic
    fun createThread(runnable: Runnable): Thread = Thread(runnable, "cdn-line-bootstrap").apply { isDaemon = true }
    private val running = AtomicBoolean(false)

    /** API 初始化成功后调用：拉配置 + 探测双线路 */
    fun bootstrapAfterApiReady() {
        if (!CdnLineFeature.enabled()) return
        // Only the caller that flips false to true queues a task; a second call before the finally
        // reset just logs and returns.
        if (!running.compareAndSet(false, true)) {
            CdnLineDebugLog.bootstrap(CdnLineKind.IMAGE, "bootstrap skipped (already running)")
            return
        }
        executor.execute {
            try {
                ClientPublicIpResolver.refreshAsync()
                CdnLineDebugLog.bootstrap(CdnLineKind.IMAGE, "bootstrap after api ready")
                fetchConfigOnce()
                val imageLine = CdnLineSelector.select(CdnLineKind.IMAGE)
                val videoLine = CdnLineSelector.select(CdnLineKind.VIDEO)
                CdnLineApmReporter.bootstrapComplete(imageLine, videoLine)
                CdnLineDebugLog.bootstrap(CdnLineKind.VIDEO, "bootstrap complete")
            } finally {
                // Reset in finally so an exception in fetch or selection does not block every
                // later bootstrap.
                running.set(false)
            }
        }
    }

    /**
     * Not guarded by running, so repeat calls queue repeat runs; selection results are discarded
     * and nothing is sent to APM.
     */
    fun reprobeAll(onComplete: (() -> Unit)? = null) {
        if (!CdnLineFeature.enabled()) {
            // The callback still fires when the feature is off, so a waiting UI is released.
            notifyDone(onComplete)
            return
        }
        executor.execute {
            CdnLineDebugLog.manualRetest("cdn_all", "start")
            try {
                fetchConfigOnce()
                CdnLineSelector.select(CdnLineKind.IMAGE)
                CdnLineSelector.select(CdnLineKind.VIDEO)
                CdnLineDebugLog.manualRetest("cdn_all", "done")
            } finally {
                notifyDone(onComplete)
            }
        }
    }

    fun reprobeKind(kind: CdnLineKind, onComplete: (() -> Unit)? = null) {
        if (!CdnLineFeature.enabled()) {
            notifyDone(onComplete)
            return
        }
        executor.execute { runReprobeKind(kind, onComplete) }
    }

    private fun runReprobeKind(kind: CdnLineKind, onComplete: (() -> Unit)?) {
        CdnLineDebugLog.manualRetest(kind.apiValue, "start")
        try {
            fetchConfigOnce()
            val selected = CdnLineSelector.select(kind)
            // A null selection is reported as a null lineId and logged as none.
            CdnLineApmReporter.result(kind, selected?.lineId)
            CdnLineDebugLog.manualRetest(kind.apiValue, "done line=${selected?.lineId ?: "none"}")
        } finally {
            notifyDone(onComplete)
        }
    }

    private fun fetchConfigOnce() {
        // A blocking call is acceptable here because fetchConfigOnce is only called from tasks on
        // the executor thread.
        val remote = CdnLineConfigClient.fetchBlocking()
        if (remote != null) {
            CdnLineStore.mergeRemote(remote)
            CdnLineDebugLog.bootstrap(
                CdnLineKind.IMAGE,
                "config fetched v=${remote.configVersion} product=${remote.productCode}"
            )
        } else {
            CdnLineDebugLog.bootstrap(CdnLineKind.IMAGE, "config fetch failed, use local cache")
        }
    }

    private fun notifyDone(onComplete: (() -> Unit)?) {
        if (onComplete != null) {
            // Runs from the callers' finally blocks, so it is posted even when the fetch or
            // selection threw.
            mainHandler.post { onComplete() }
        }
    }
}
