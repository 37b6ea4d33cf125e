package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.ralrenia.cache.bean.Movies;

/**
 * The answer to a movie like from a liked-movies list: the movie is marked liked with one more
 * like, its button shows liked and its row is redrawn. On failure the button goes back.
 */
public final class LikeCallback extends ResponseCallback<Object> {
    private final Movies movie;
    private final LikeButton likeButton;
    private final int position;

    public LikeCallback(Movies movie, LikeButton likeButton, Object fragment, int position, Activity activity) {
        super(activity, false);
        this.movie = movie;
        this.likeButton = likeButton;
        this.position = position;
    }

    @Override
    public void onHandleSuccess(Object result) {
        if (movie != null) {
            movie.setIs_like(1);
            movie.setUp_num(movie.getUp_num() + 1);
        }
        likeButton.setLiked(true);
        RecyclerView list = listOf(likeButton);
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void onHandleError(String msg) {
        super.onHandleError(msg);
        likeButton.setLiked(false);
    }

    private static RecyclerView listOf(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return (RecyclerView) parent;
    }
}
