package unnamed;

import android.widget.RadioGroup;

import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * The hot and new tabs: the comments load again from page 1 in the chosen order.
 */
public final class SortCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoDiscussFragment fragment;

    public SortCheckedChangeListener(VideoDiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.sort = checkedId == R.id.rb_hot ? fragment.sortHot : fragment.sortNew;
        fragment.page = 1;
        fragment.loadComments();
    }
}
