package unnamed;

import com.like.LikeButton;

/**
 * Receives the like and unlike taps of a short-video page with the page's position.
 */
public interface ShortVideoListener {
    void onLike(LikeButton likeButton, int position);

    void onUnlike(LikeButton likeButton, int position);
}
