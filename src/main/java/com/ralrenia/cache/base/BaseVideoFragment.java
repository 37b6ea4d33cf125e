/*
 * AppFragment subclass that ties GSYVideoManager to the page lifecycle. It pauses playback when
 * the fragment pauses or reports itself not visible, and on destroy it releases every video the
 * manager holds. Resume and becoming visible do not restart playback.
 */
package com.ralrenia.cache.base;

import android.view.View;

import java.util.LinkedHashMap;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class BaseVideoFragment extends AppFragment {
    public final LinkedHashMap<Integer, View> videoViewCache = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        this.videoViewCache.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onUserVisibleChanged(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }
}
