/*
 * Reads the line cache from disk on a worker thread, holds it for a single consumer, then posts
 * onReady to the main thread.
 */
package com.ralrenia.cache.cdnline

import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

/**
 * 启动期预热线路缓存。
 *
 * 说明：
 * 这里只负责把线路缓存从磁盘提前搬到内存，不负责真正请求远端接口。
 */
object LineSelectCacheWarmup {

    private const val TAG = "LineSelectCacheWarmup"

    @Volatile
    private var preloadedCache: LineSelectCache.Stored? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns the held value once and clears it, so later calls, or calls made before loading
     * ends, get null.
     */
    fun consumePreloadedCache(): LineSelectCache.Stored? {
        return preloadedCache.also { preloadedCache = null }
    }

    fun hasUsableCache(): Boolean = LineSelectCache.hasUsableLineCache()

    fun prepare(onReady: () -> Unit) {
        thread(name = "line-cache-warmup") {
            // 这里只从本地磁盘恢复缓存。
            preloadedCache = LineSelectCache.reloadFromDiskWithRetry()
            CdnLineStore.reloadFromDisk()
            val stored = preloadedCache
            if (!LineSelectCache.hasUsableLineCache(stored!!)) {
                LineSelectLocalStore.hasCacheFile("line_select_cache_v1")
            }
            // Posting to the main looper means onReady never runs on the worker thread.
            mainHandler.post(onReady)
        }
    }
}
