package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.ralrenia.cache.adapter.LikeMovieAdapter;
import com.ralrenia.cache.bean.Movies;

/**
 * The like button of a liked-movies row: liking goes through the adapter's like handling, and an
 * unlike is refused, leaving the button liked.
 */
public final class LikeStateListener implements com.like.OnLikeListener {
    private final LikeMovieAdapter adapter;
    private final BaseViewHolder helper;

    public LikeStateListener(LikeMovieAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void liked(LikeButton likeButton) {
        Movies item = adapter.getItem(helper.getLayoutPosition());
        if (item != null) {
            LikeMovieAdapter.onLikeClick(adapter, likeButton, item, helper);
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        likeButton.setLiked(true);
        OnLikeListener listener = adapter.getLikeListener();
        if (listener != null) {
            listener.onLikeRejected(likeButton, helper.getLayoutPosition());
        }
    }
}
