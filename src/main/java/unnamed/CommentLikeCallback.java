package unnamed;

import android.app.Activity;

import com.like.LikeButton;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;

/**
 * Result of a comment like: the server toggles the like, so the comment's state and count flip;
 * a failure puts the button back. Either way the sort tabs are enabled again.
 */
public final class CommentLikeCallback extends ResponseCallback<Object> {
    public final VideoDiscussFragment fragment;
    public final MoviesComment item;
    public final LikeButton button;

    public CommentLikeCallback(VideoDiscussFragment fragment, MoviesComment item, LikeButton button, Activity activity) {
        super(activity, false);
        this.fragment = fragment;
        this.item = item;
        this.button = button;
    }

    @Override
    public void onHandleSuccess(Object o) {
        fragment.setSortEnabled(true);
        if (item == null) {
            return;
        }
        if (item.getIs_up() == 1) {
            item.setIs_up(0);
            item.setUp_num(Math.max(0, item.getUp_num() - 1));
        } else {
            item.setIs_up(1);
            item.setUp_num(item.getUp_num() + 1);
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHandleError(String msg) {
        super.onHandleError(msg);
        fragment.setSortEnabled(true);
        button.setLiked(item != null && item.getIs_up() == 1);
    }
}
