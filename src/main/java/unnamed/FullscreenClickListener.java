/*
 * Click handler that passes a liked-movie row's player to the adapter's static fullscreen routine.
 * Adapter and player are fixed at construction, so each row's button needs its own listener
 * instance.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.adapter.LikeMovieAdapter;
import com.ralrenia.cache.ui.widget.CoverVideoPlayer;

/**
 * The fullscreen button of a liked-movie row: the row's player goes fullscreen.
 */
public final class FullscreenClickListener implements View.OnClickListener {
    public final LikeMovieAdapter adapter;
    public final CoverVideoPlayer player;

    public FullscreenClickListener(LikeMovieAdapter adapter, int kind, CoverVideoPlayer player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        LikeMovieAdapter.startFullscreen(adapter, player);
    }
}
