/*
 * Plays one of two roles, picked by constructor, and each role uses only the fields its
 * constructor sets. As a row's OnLikeListener it forwards like and unlike taps to
 * adapter.listener, with the row's current position. As a CommentListener built with the fragment,
 * it passes those taps on to VideoDiscussFragment.onLikeClick.
 */
package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ralrenia.cache.adapter.MoviesCommentAdapter;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;

/**
 * The like button of a comment row passes its taps to the list's CommentListener; on the
 * discussion page, that listener sends the like for the comment.
 */
public final class CommentLikeListener implements OnLikeListener, CommentListener {
    private final MoviesCommentAdapter adapter;
    private final BaseViewHolder holder;
    private final VideoDiscussFragment fragment;

    /**
     * Row form: only liked and unLiked apply. Here fragment is null, so onLikeClick would pass
     * null on.
     */
    public CommentLikeListener(MoviesCommentAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.fragment = null;
    }

    /**
     * Fragment form: only onLikeClick applies. Here adapter and holder are null, so liked or
     * unLiked would throw NullPointerException.
     */
    public CommentLikeListener(VideoDiscussFragment fragment) {
        this.adapter = null;
        this.holder = null;
        this.fragment = fragment;
    }

    @Override
    public void liked(LikeButton likeButton) {
        // Like and unlike are forwarded the same way, so the receiver decides what the tap means.
        forward(likeButton);
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        forward(likeButton);
    }

    private void forward(LikeButton likeButton) {
        CommentListener listener = adapter.listener;
        if (listener != null) {
            // The position is read at tap time, so a row that has moved reports where it is now.
            // It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            listener.onLikeClick(likeButton, holder.getAdapterPosition());
        }
    }

    @Override
    public void onLikeClick(LikeButton button, int position) {
        VideoDiscussFragment.onLikeClick(fragment, button, position);
    }
}
