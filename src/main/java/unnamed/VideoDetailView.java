package unnamed;

import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Movies;

import java.util.List;

/**
 * What VideoDetailPresenter reports to the movie's detail tab.
 */
public interface VideoDetailView extends LifecycleView {
    void onPageLoaded(int page);

    void onGuessLikeLoaded(List<? extends Movies> guessData);

    void onLoadFailed();

    void onCacheUrl(CacheUrl cacheUrl);

    void onLikeToggled();
}
