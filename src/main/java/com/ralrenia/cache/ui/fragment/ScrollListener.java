/*
 * Releases the shared GSYVideoManager player when its row scrolls out of view, unless it is full
 * screen in the fragment's activity, then redraws that row through LikeFragment's adapter. Visible
 * bounds are recomputed from the layout manager on every scroll callback. With rows 3 to 7
 * visible, playback at row 9 is released and row 9 redrawn; playback at row 5 is left alone.
 */
package com.ralrenia.cache.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 正在播放的条目滑出屏幕时释放播放器
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public int firstVisible;
    public int lastVisible;
    public final LinearLayoutManager manager;
    public final LikeFragment fragment;

    public ScrollListener(LinearLayoutManager manager, LikeFragment fragment) {
        super();
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.firstVisible = this.manager.findFirstVisibleItemPosition();
        this.lastVisible = this.manager.findLastVisibleItemPosition();
        // A negative play position means nothing is playing.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            int playIndex = GSYVideoManager.instance().getPlayPosition();
            if (playIndex < this.firstVisible || playIndex > this.lastVisible) {
                if (!GSYVideoManager.isFullState(this.fragment.mActivity)) {
                    GSYVideoManager.releaseAllVideos();
                    RecyclerView.Adapter adapter = this.fragment.adapter;
                    Intrinsics.checkNotNull(adapter);
                    // The row is redrawn so its binding matches the released player.
                    adapter.notifyItemChanged(playIndex);
                }
            }
        }
    }
}
