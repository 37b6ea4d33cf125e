/*
 * Casts the tapped adapter item to Movies and, when it is non-null, opens the detail screen for
 * its id with the fragment's context.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.search.SearchTagFragment;

/** Opens a movie tapped in the keyword search results. */
public final class ResultClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchTagFragment fragment;

    public ResultClickListener(SearchTagFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Throws ClassCastException if the adapter holds items of another type.
        Movies movie = (Movies) adapter.getItem(position);
        if (movie != null) {
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            MoviesDetailActivity.startViewMovie(fragment.requireContext(), movie.getId());
        }
    }
}
