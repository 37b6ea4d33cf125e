/*
 * Click listener for the start button of a liked-movies row. It hands the row's movie, player and
 * holder to the adapter's playVideo with the "start" action.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.adapter.LikeMovieAdapter;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.widget.CoverVideoPlayer;

/** The start button of a liked-movies row: plays, pauses or resumes the row's video. */
public final class StartClickListener implements View.OnClickListener {
    private final LikeMovieAdapter adapter;
    private final Movies item;
    private final CoverVideoPlayer player;
    private final BaseViewHolder helper;

    public StartClickListener(LikeMovieAdapter adapter, Movies item, CoverVideoPlayer player, BaseViewHolder helper, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.player = player;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // The "start" tag tells playVideo which control was tapped. The movie, player and holder
        // are those captured when the listener was made, so a rebound row needs a new listener.
        adapter.playVideo("start", player, item, helper);
    }
}
