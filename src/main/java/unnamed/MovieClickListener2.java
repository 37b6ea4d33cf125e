/*
 * Click handler for a movie list item. On click it asks LikeMovieAdapter to play the movie's
 * video, passing the movie id with the player, the movie and the view holder captured when the
 * listener was created.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.adapter.LikeMovieAdapter;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.widget.CoverVideoPlayer;

public final class MovieClickListener2 implements View.OnClickListener {
    public final LikeMovieAdapter adapter;
    public final Movies movie;
    public final CoverVideoPlayer videoPlayer;
    public final BaseViewHolder helper;

    public MovieClickListener2(LikeMovieAdapter adapter, Movies movie, CoverVideoPlayer videoPlayer, BaseViewHolder helper) {
        this.adapter = adapter; this.movie = movie; this.videoPlayer = videoPlayer; this.helper = helper;
    }

    @Override
    public final void onClick(View it) {
        String id = this.movie.getId();
        this.adapter.playVideo(id, this.videoPlayer, this.movie, this.helper);
    }
}
