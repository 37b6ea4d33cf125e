package unnamed;

import com.like.LikeButton;

/** Receives the like taps of a comment list; position is the comment's place in the list. */
public interface CommentListener {
    void onLikeClick(LikeButton button, int position);
}
