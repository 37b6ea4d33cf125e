package unnamed;

import com.ralrenia.cache.bean.Movies;

import java.util.List;

/** The recommendation grid of the search home; its movies change with the chosen sort. */
public final class HomeRecommendItem implements HomeItem {
    public List<Movies> movies;

    public HomeRecommendItem(List<Movies> movies) {
        this.movies = movies;
    }

    @Override
    public int type() {
        return 5;
    }
}
