/*
 * Reacts to the sort choice in a discussion fragment's radio group by switching the sort type,
 * restarting from page 1 and reloading comments.
 */
package unnamed;

import android.widget.RadioGroup;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoDiscussFragment fragment;

    public RadioCheckListener(VideoDiscussFragment videoDiscussFragment) {
        this.fragment = videoDiscussFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = VideoDiscussFragment.defaultFlag;
        VideoDiscussFragment videoDiscussFragment = this.fragment;
        NullChecks.checkParameter(videoDiscussFragment, "this$0");
        // When the check reports a rapid repeat, the selection change is dropped with no reload.
        if (ListUtils.isRapidCall()) {
            return;
        }
        // Both sort buttons reset paging to 1 and re-enable load-more, since a new sort starts the
        // list over; the refresh layout may not be found, hence the null check.
        if (i == R.id.rb_new) {
            videoDiscussFragment.page = 1;
            videoDiscussFragment.sortType = videoDiscussFragment.newSort;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) videoDiscussFragment._$_findCachedViewById(R.id.mRefresh);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else if (i != R.id.rb_hot) {
            // Any other button id returns before loading.
            return;
        } else {
            videoDiscussFragment.page = 1;
            videoDiscussFragment.sortType = videoDiscussFragment.hotSort;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) videoDiscussFragment._$_findCachedViewById(R.id.mRefresh);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
        videoDiscussFragment.loadComments();
    }
}
