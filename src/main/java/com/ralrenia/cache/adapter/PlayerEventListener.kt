/*
 * Player callback that ViewTimesCallback attaches per playback: it records the playing player and
 * the fullscreen player on the adapter, and keeps audio muted inline but unmuted in fullscreen.
 * onPrepared fills the adapter's playback fields and tags the player with the movie id, which
 * playVideo later checks. onAutoComplete clears those fields, and a play error first tries a CDN
 * retry before showing the fail overlay.
 */
package com.ralrenia.cache.adapter

import android.view.View
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.cdnline.CdnLinePlaybackRetry
import com.ralrenia.cache.ui.widget.CoverVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import f4bzgksh10.onci.q6l5agx.R
import unnamed.ToastUtil

class PlayerEventListener(
    private val player: CoverVideoPlayer,
    private val movies: Movies,
    private val adapter: LikeMovieAdapter,
    private val otherView: View,
    private val failView: View
) : GSYSampleCallBack() {

    /**
     * The tag set here is what lets playVideo toggle this player instead of requesting again;
     * objects[1] must be a StandardGSYVideoPlayer or the cast throws.
     */
    override fun onPrepared(url: String, vararg objects: Any?) {
        val id: String = movies.getId()
        player.setTag(id)
        val isFullscreen: Boolean = player.getCurrentPlayer().isIfCurrentIsFullscreen()
        // Inline playback starts muted; when prepared already in fullscreen, the player is
        // registered as the manager's last listener instead.
        if (!player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
            GSYVideoManager.instance().isNeedMute = true
            if (GSYVideoManager.instance().player != null) {
                GSYVideoManager.instance().player?.setNeedMute(true)
            }
        }
        if (player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
            GSYVideoManager.instance().setLastListener(player)
        }
        adapter.fullscreenPlayer = objects[1] as StandardGSYVideoPlayer
        adapter.activePlayer = player
        adapter.playing = true
        // Creates orientation handling for this playback in the player's current fullscreen state,
        // then enables it.
        adapter.initOrientation(player, isFullscreen)
        adapter.orientationUtils?.setEnable(true)
    }

    /**
     * Resets every adapter playback field and releases the orientation listener so the next
     * playback builds a fresh one.
     */
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        adapter.fullscreenPlayer = null
        adapter.activePlayer = null
        adapter.playing = false
        if (adapter.orientationUtils != null) {
            adapter.orientationUtils?.setEnable(false)
            if (adapter.orientationUtils != null) {
                adapter.orientationUtils?.releaseListener()
            }
            adapter.orientationUtils = null
        }
        adapter.playing = false
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        // Fullscreen playback is unmuted, and the title view shows objects[0].
        GSYVideoManager.instance().isNeedMute = false
        if (GSYVideoManager.instance().player != null) {
            GSYVideoManager.instance().player?.setNeedMute(false)
        }
        player.getCurrentPlayer().getTitleTextView().setText(objects[0] as String?)
    }

    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
        // Leaving fullscreen restores the inline mute and returns orientation to portrait if
        // orientation handling exists.
        GSYVideoManager.instance().isNeedMute = true
        if (GSYVideoManager.instance().player != null) {
            GSYVideoManager.instance().player?.setNeedMute(true)
        }
        if (adapter.orientationUtils != null) {
            adapter.orientationUtils?.backToProtVideo()
        }
    }

    override fun onPlayError(url: String, vararg objects: Any?) {
        // When the CDN retry takes over, no fail overlay or toast is shown.
        if (CdnLinePlaybackRetry.tryResume(player)) return
        otherView.setVisibility(View.VISIBLE)
        failView.setVisibility(View.VISIBLE)
        ToastUtil.show(
            LikeMovieAdapter.getHostContext(adapter),
            LikeMovieAdapter.getHostContext(adapter).getString(R.string.video_play_error)
        )
    }
}
