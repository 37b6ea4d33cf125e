package unnamed;

import com.like.LikeButton;

/**
 * Receives the like taps of a liked-movies list: a like to send, or a tap on a movie already
 * liked, which cannot be taken back.
 */
public interface OnLikeListener {
    void onLikeClick(LikeButton likeButton, int position);

    void onLikeRejected(LikeButton likeButton, int position);
}
