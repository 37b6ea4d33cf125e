/*
 * Applies a follow-status response to one of two screens, chosen by which constructor built the
 * observer: one sets fragment and bean, the other sets attention and authorFragment. A status of 1
 * marks the author as followed, and any other value marks them as not followed.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.dc.ActionStatus;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;

/**
 * Result of a follow tap: on a short video every page of that author shows the new state; in the
 * followed-authors list the tapped row shows it.
 */
public final class FollowObserver extends ResponseObserver<ActionStatus> {
    public final ShortVideoFragment fragment;
    public final ShortVideoBean bean;
    public final AttentionData attention;
    public final FollowVideoAuthorFragment authorFragment;

    public FollowObserver(ShortVideoFragment fragment, ShortVideoBean bean, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
        this.bean = bean;
        this.attention = null;
        this.authorFragment = null;
    }

    public FollowObserver(AttentionData attention, FollowVideoAuthorFragment authorFragment, Activity activity) {
        super(activity, true);
        this.fragment = null;
        this.bean = null;
        this.attention = attention;
        this.authorFragment = authorFragment;
    }

    @Override
    public void onSuccess(ActionStatus status) {
        // A null response changes nothing.
        if (status == null) {
            return;
        }
        // attention is checked first, and authorFragment is then read without a null check, so
        // that constructor needs a non-null fragment.
        if (attention != null) {
            attention.setAttention(status.getStatus() == 1);
            if (authorFragment.adapter != null) {
                authorFragment.adapter.notifyDataSetChanged();
            }
        } else if (bean != null) {
            // Passes the raw status, not a boolean, together with the bean's user id.
            fragment.updateFollowStatus(status.getStatus(), bean.getUser_id());
        }
    }
}
