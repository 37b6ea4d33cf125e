/*
 * Pull-to-refresh listener for the short-video feed. It resets the fragment's page number and then
 * loads the videos again.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the short-video feed: loads the first page again.
 */
public final class RefreshListener implements OnRefreshListener {
    public final ShortVideoFragment fragment;

    public RefreshListener(ShortVideoFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page number is written before loadVideos, so the request that follows uses it.
        fragment.setPageNum(ShortVideoFragment.MODE_NONE + 1);
        fragment.loadVideos();
    }
}
