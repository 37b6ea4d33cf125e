/*
 * Forwards page events from the layout manager to the fragment, recording the current position
 * before playback starts. The fragment's loading flag makes repeated bottom events request the
 * next page only once until that flag is cleared.
 */
package unnamed;

import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.ralrenia.cache.ui.widget.ViewPagerLayoutManager;

/**
 * Pages of the short-video feed: the settled page plays, and reaching the last page loads the next
 * one of the feed.
 */
public class PageChangeListener implements ViewPagerLayoutManager.OnViewPagerListener {
    private final ShortVideoFragment fragment;

    public PageChangeListener(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitComplete() {
        ViewPagerLayoutManager layoutManager = fragment.getLayoutManager();
        // A negative first position, such as -1 when nothing is visible, is clamped to 0, as is
        // the case of a missing layout manager.
        int position = layoutManager != null ? Math.max(0, layoutManager.findFirstVisibleItemPosition()) : 0;
        fragment.setCurrentPosition(position);
        ShortVideoFragment.startPlayAt(fragment, position);
    }

    @Override
    public void onPageSelected(int position, boolean isBottom, boolean isNext) {
        fragment.setCurrentPosition(position);
        ShortVideoFragment.startPlayAt(fragment, position);
        if (isBottom && !fragment.isLoading()) {
            fragment.setLoading(true);
            // The page number is advanced before the request, so loadVideos reads the new value.
            fragment.setPageNum(fragment.getPageNum() + 1);
            fragment.loadVideos();
        }
    }
}
