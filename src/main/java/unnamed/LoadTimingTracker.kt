package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Times one video load from prepare start to the first rendered frame (elapsedRealtime stamps) and
 * reports it once as "video_load_timing": when rendering is seen, or, without it, when
 * timeoutRunnable fires.
 */
class LoadTimingTracker(
    private val videoId: () -> String,
    private val title: () -> String?,
) {
    @JvmField var prepareStartMs = 0L
    @JvmField var preparedMs = 0L
    @JvmField var renderStartMs = 0L
    @JvmField var renderedMs = 0L
    @JvmField var url: String? = null
    @JvmField val started = AtomicBoolean(false)
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val timeoutRunnable = Runnable { onRendered("timeout") }

    fun onRendered(reason: String) {
        if (!started.compareAndSet(false, true)) return
        handler.removeCallbacks(timeoutRunnable)
        val start = prepareStartMs
        val rendered = if (renderedMs > 0L) renderedMs else SystemClock.elapsedRealtime()
        AuthHolder.track(
            "video_load_timing",
            AuthHolder.baseParams(videoId(), title()) + mapOf(
                "reason" to reason,
                "url" to AuthHolder.safe(url),
                "prepare_ms" to (if (preparedMs > 0L && start > 0L) preparedMs - start else 0L).toString(),
                "render_start_ms" to (if (renderStartMs > 0L && start > 0L) renderStartMs - start else 0L).toString(),
                "render_ms" to (if (start > 0L) rendered - start else 0L).toString(),
            )
        )
    }
}
