/*
 * Serves two listener roles, chosen by constructor. The search-fragment form handles adapter item
 * taps by opening the tapped Movies in the detail screen. The template form handles a plain view
 * click by opening its stored template. Each callback relies on its own constructor having been
 * used.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.search.SearchMovieFragment;

/**
 * Opens what was tapped: a movie of the search results, or an AI template of a template list.
 */
public final class ItemClickAction implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * onItemClick casts this to SearchMovieFragment, so item taps work only with the first
     * constructor.
     */
    private final Object owner;
    private final AITemplateBean template;

    public ItemClickAction(int kind, SearchMovieFragment fragment) {
        this.owner = fragment;
        this.template = null;
    }

    public ItemClickAction(Object adapter, int kind, AITemplateBean template) {
        this.owner = adapter;
        this.template = template;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Movies movie = (Movies) adapter.getItem(position);
        // A null item leaves nothing to open, so the tap is ignored.
        if (movie != null) {
            MoviesDetailActivity.startViewMovie(((SearchMovieFragment) owner).requireContext(), movie.getId());
        }
    }

    @Override
    public void onClick(View view) {
        // The view's context is cast to Activity, so the view must sit in an activity's layout.
        AdNavigator.openAiTemplate((Activity) view.getContext(), template);
    }
}
