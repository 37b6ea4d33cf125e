package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the movie's detail tab: the "guess you like" pages, the download address and the
 * like; each answer goes back to the view.
 */
public final class VideoDetailPresenter {
    public final VideoDetailView view;

    public VideoDetailPresenter(VideoDetailView view) {
        this.view = view;
    }

    public void loadPage(int page, String id, boolean showDialog) {
        ApiClient.getService().listGuessLike(page, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<ListEntity<Movies>>(view.getActivity(), showDialog) {
                    @Override
                    public void onHandleSuccess(ListEntity<Movies> data) {
                        view.onPageLoaded(page);
                        view.onGuessLikeLoaded(data != null && data.getList() != null ? data.getList() : new ArrayList<Movies>());
                    }

                    @Override
                    public void onHandleError(String msg) {
                        super.onHandleError(msg);
                        view.onLoadFailed();
                    }
                });
    }

    /**
     * The cache button stays disabled while the download address is fetched.
     */
    public void cacheVideo(Activity activity, ImageView cacheView, String id) {
        cacheView.setEnabled(false);
        ApiClient.getService().getMovieCache(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<CacheUrl>(activity, true) {
                    @Override
                    public void onHandleSuccess(CacheUrl cacheUrl) {
                        if (cacheUrl != null) {
                            view.onCacheUrl(cacheUrl);
                        } else {
                            cacheView.setEnabled(true);
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        super.onHandleError(msg);
                        cacheView.setEnabled(true);
                    }
                });
    }

    public void likeVideo(String id) {
        ApiClient.getService().updateMovieVote(id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<Object>(view.getActivity(), false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        view.onLikeToggled();
                    }
                });
    }
}
