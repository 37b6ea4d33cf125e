package com.ralrenia.cache.cdnline

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import java.util.concurrent.atomic.AtomicReference

/**
 * One playback retry after the active video line has been switched. A switch is offered by the
 * line selector; the next play error restarts the player where it stopped, so the playlist is
 * fetched again through the new line.
 */
object CdnLinePlaybackRetry {

    private val pendingLineId = AtomicReference<String?>(null)

    fun offer(lineId: String) {
        pendingLineId.set(lineId)
    }

    /**
     * True when the error is taken over by a restart. Each offered switch is used once; without
     * one, or without a player, the caller shows its error.
     */
    fun tryResume(player: GSYVideoView?): Boolean {
        if (player == null || !CdnLineFeature.enabled()) return false
        val lineId = pendingLineId.getAndSet(null) ?: return false
        CdnLineDebugLog.append(CdnLineKind.VIDEO, "playback_retry", lineId)
        player.setSeekOnStart(player.currentPositionWhenPlaying)
        player.startPlayLogic()
        return true
    }
}
