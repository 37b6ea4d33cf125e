package unnamed;

import android.view.View;

import com.ralrenia.cache.adapter.LikeMovieAdapter;
import com.ralrenia.cache.bean.Movies;

/** The buy button over a paid movie of the liked list: visitors log in, others go to its page. */
public final class BuyClickListener implements View.OnClickListener {
    private final LikeMovieAdapter adapter;
    private final Movies item;

    public BuyClickListener(LikeMovieAdapter adapter, int kind, Movies item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        LikeMovieAdapter.openDetailOrLogin(adapter, item);
    }
}
