package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;

/**
 * The retry area of the feed's error view: requests the current page again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ShortVideoFragment fragment;

    public RetryClickListener(int kind, ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadVideos();
    }
}
