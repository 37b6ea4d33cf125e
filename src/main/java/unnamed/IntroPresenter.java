/*
 * Sends three requests for the intro tab through ApiClient. Each runs on an io thread, is observed
 * on the main thread and is bound to the view's lifecycle, and each success calls one IntroView
 * method. startCache also guards its button: it is disabled up front and enabled again on an error
 * or an empty answer, so it stays disabled only once an address has reached the view.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.ralrenia.cache.bean.CacheUrl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the movie's intro tab: the download address, the like and an actor follow; each
 * answer goes back to the view.
 */
public final class IntroPresenter {
    public final IntroView view;

    public IntroPresenter(IntroView view) {
        this.view = view;
    }

    /**
     * The cache button stays disabled while the download address is fetched.
     */
    public void startCache(Activity activity, ImageView cacheView, String id) {
        // Disabling before subscribing keeps a second tap from starting a parallel request.
        cacheView.setEnabled(false);
        ApiClient.getService().getMovieCache(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<CacheUrl>(activity, true) {
                    @Override
                    public void onHandleSuccess(CacheUrl cacheUrl) {
                        // A null address counts as a failure; without enabling the button again it
                        // would stay dead.
                        if (cacheUrl != null) {
                            view.onCacheUrlLoaded(cacheUrl);
                        } else {
                            cacheView.setEnabled(true);
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // super keeps the base callback's error handling, and only the button
                        // reset is added.
                        super.onHandleError(msg);
                        cacheView.setEnabled(true);
                    }
                });
    }

    public void like(String id) {
        ApiClient.getService().updateMovieVote(id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<Object>(view.getActivity(), false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        view.onLikeResult();
                    }
                });
    }

    /**
     * position is not sent to the server. It is carried through so onActorFollowResult can tell
     * which item the answer belongs to.
     */
    public void followActor(String actorId, int position) {
        ApiClient.getService().followStar(actorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<Object>(view.getActivity(), true) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        view.onActorFollowResult(position);
                    }
                });
    }
}
