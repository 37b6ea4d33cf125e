package unnamed;

import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Movies;

import java.util.List;

/**
 * What IntroPresenter and its observers report to the movie's intro tab.
 */
public interface IntroView extends LifecycleView {
    void onLikeResult();

    void onCacheUrlLoaded(CacheUrl cacheUrl);

    void onProductSubscribeResult();

    void onActorFollowResult(int position);

    void onMoviesLoaded(List<? extends Movies> list);
}
