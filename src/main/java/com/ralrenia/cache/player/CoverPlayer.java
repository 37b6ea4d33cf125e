package com.ralrenia.cache.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The template and local-file player; the cover is the thumb view its callers set.
 */
public class CoverPlayer extends StandardGSYVideoPlayer {
    public CoverPlayer(Context context) {
        super(context);
    }

    public CoverPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
