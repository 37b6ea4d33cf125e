/*
 * Handles a line picked in SwitchVideoLineDialog by rebuilding the activity's player with the
 * picked prefix put before the movie URL, restarting playback from the beginning and closing the
 * dialog.
 */
package com.ralrenia.cache.ui.page.main

import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.bean.MoviesDetail
import com.ralrenia.cache.bean.Quality
import com.ralrenia.cache.ui.widget.SmartPickVideo
import unnamed.LogConfig
import unnamed.SwitchVideoLineDialog

class QualityListener(val activity: MoviesDetailActivity) : SwitchVideoLineDialog.OnLineSelectedListener {
    override fun onLineSelected(dialog: SwitchVideoLineDialog, prefix: String) {
        // Indexing with [0] throws if getUrlList returns an empty list.
        val quality = activity.getUrlList(activity.mMoviesDetail?.definition)[0]
        val logLevel = LogConfig.level
        quality.url
        activity.getGSYADVideoOptionBuilder()
            .setUrl("$prefix${activity.mMoviesDetail?.url}")
            .build(activity.getGSYVideoPlayer())
        // Setting the seek position to 0 before startPlayLogic makes the new line start at the
        // beginning.
        activity.findViewById<SmartPickVideo>(R.id.video_player)?.setSeekOnStart(0L)
        activity.findViewById<SmartPickVideo>(R.id.video_player).startPlayLogic()
        dialog.dismiss()
    }
}
