// Stand-in for GSYVideoPlayer's IPlayerInitSuccessListener (com.shuyu.gsyvideoplayer.player), which no registry here serves: only what the app calls.
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(IMediaPlayer player, GSYModel model);
}
