/*
 * Runs the internal domain sync: it fetches the remote list, merges it into the store after
 * probing, pushes the store into InternalServiceDomainFacade and records a debug stage line. All
 * network work runs on one daemon thread, so bootstrap and home-entry syncs run one after another.
 * An AtomicBoolean stops a second bootstrap from being queued while one is pending or running.
 * applyCachedOnStartup applies only stored values, with no network call.
 */
package com.ralrenia.cache.cdnline

import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ConnectionTracker
import unnamed.LogConfig

/**
 * 拉取 internal 域名列表并测速合并；启动与进入首页时调用。
 */
object InternalServiceDomainSync {
    private const val TAG = "InternalServiceDomainSync"

    /**
     * With a single daemon thread, queued syncs run one at a time in submit order, and the thread
     * does not keep the JVM alive.
     */
    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "internal-service-sync").apply { isDaemon = true }
    }
    /**
     * Only bootstrapAfterApiReady sets this flag, and finally blocks clear it; syncAfterHomeEntry
     * ignores it, so a home refresh can queue behind a bootstrap.
     */
    private val syncing = AtomicBoolean(false)

    /**
     * Returns early when the API base is blank, the fetch fails or times out, or the response is
     * disabled; the merge must finish before applyFromStore so the facade reads the merged store.
     */
    private fun doSyncWithProbe(stage: String) {
        if (ConnectionTracker.apiBaseUrl().isBlank()) {
            val level = LogConfig.logLevel
            return
        }
        val response = InternalServiceDomainClient.fetchBlocking() ?: run {
            val level = LogConfig.logLevel
            return
        }
        if (!response.enabled) {
            val level = LogConfig.logLevel
            return
        }
        val probed = InternalServiceDomainStore.mergeRemoteAfterProbe(response)
        InternalServiceDomainFacade.applyFromStore()
        CdnLineDebugLog.appendStage(
            "internal",
            "service_sync",
            "stage=$stage ver=${response.configVersion} " +
                "cs_ok=${probed.probedCustomer.size} apm_ok=${probed.probedApm.size} changed=${probed.changed}",
            buildString {
                probed.probedCustomer.firstOrNull()?.url?.let { append("cs=$it ") }
                probed.probedApm.firstOrNull()?.url?.let { append("apm=$it") }
            }.trim(),
        )
        val level = LogConfig.logLevel
        Objects.toString(InternalServiceDomainStore.customerServiceUrls())
        Objects.toString(InternalServiceDomainStore.apmBaseUrls())
    }

    /**
     * 不做网络，只从本地 store 应用到 Facade。
     */
    fun applyCachedOnStartup() {
        InternalServiceDomainFacade.applyFromStore()
        val level = LogConfig.logLevel
        Objects.toString(InternalServiceDomainStore.customerServiceUrls())
        Objects.toString(InternalServiceDomainStore.apmBaseUrls())
    }

    /** API 地址就绪后调用；已有同步进行中时直接跳过 */
    fun bootstrapAfterApiReady() {
        // compareAndSet lets only one caller claim the flag, and every other caller returns
        // without queueing work.
        if (!syncing.compareAndSet(false, true)) {
            val level = LogConfig.logLevel
            return
        }
        executor.execute {
            try {
                doSyncWithProbe("bootstrap")
            } finally {
                // Clearing the flag in finally means an exception cannot leave bootstrap blocked
                // for good.
                syncing.set(false)
            }
        }
    }

    /** The bootstrap sync itself, run on the executor; it clears the running flag when done. */
    @JvmStatic
    fun runBootstrapSync() {
        // This runs on the calling thread and never checks or sets syncing itself; it only clears
        // the flag afterwards.
        try {
            doSyncWithProbe("bootstrap")
        } finally {
            syncing.set(false)
        }
    }

    /** 进入首页后调用：重新拉取 internal 域名并测速（在单线程 executor 上异步执行，不阻塞进入首页） */
    fun syncAfterHomeEntry() {
        executor.execute {
            // runCatching stops an exception from escaping into the executor thread, so the shared
            // thread stays usable for later syncs.
            Result.runCatching {
                doSyncWithProbe("home_refresh")
            }.onFailure { e ->
                val level = LogConfig.logLevel
                val logStr = "home refresh failed: ${e.message}"
            }
        }
    }
}
