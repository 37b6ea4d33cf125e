/*
 * Runs a movie detail screen's network calls through ApiClient and passes the results back to the
 * MovieDetailView it was built with. Movie list and like requests run on the IO scheduler, deliver
 * on the main thread and are bound to the view's fragment lifecycle. startDownload fetches the
 * cache URL at once on Wi-Fi or when mobile data is allowed, and shows a confirmation dialog
 * otherwise.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.trello.rxlifecycle2.components.support.RxFragment;

public final class DownloadPresenter {

  public final MovieDetailView movieView;

  public DownloadPresenter(MovieDetailView movieDetailView) {
    this.movieView = movieDetailView;
  }

  public final void fetchCacheUrl(Activity activity, final String str) {
    Observable<BaseEntity<CacheUrl>> request = ApiClient.getInstance().getCacheUrl(str);
    // Ties the request to the activity's lifecycle, so the activity must be an
    // RxAppCompatActivity. A CacheUrlObserver holding this presenter and the activity is then
    // handed to the bound request.
    RxLifecycleHelper.bindToActivity((RxAppCompatActivity) activity, request).a(new CacheUrlObserver(this, activity));
  }

  /**
   * The boolean is passed on to ResponseCallback. Only a non-null list reaches showMovies; a null
   * list leaves the view unchanged.
   */
  public final void loadMovieList(int i8, String str, final boolean z8) {
    Observable<BaseEntity<ListEntity<Movies>>> request = ApiClient.getInstance().getMovieList(i8, str);
    // The view is cast to RxFragment for bindToLifecycle and getActivity. Any other view type throws
    // ClassCastException.
    RxFragment fragment = (RxFragment) this.movieView;
    request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(fragment.bindToLifecycle()).subscribe(new ResponseCallback<ListEntity<Movies>>(fragment.getActivity(), z8) {
      @Override
      public final void onHandleSuccess(ListEntity<Movies> listEntity) {
        List<Movies> list = listEntity.getList();
        if (list != null) {
          DownloadPresenter.this.movieView.showMovies(list);
        }
      }
    });
  }

  public final void favorite(String str) {
    MovieDetailView movieDetailView = this.movieView;
    // The like event is recorded only for a non-empty string, but the likeMovie request is sent in
    // every case, including for null.
    if (str != null && !str.isEmpty()) {
      AuthHolder.recordEvent(str, "like", movieDetailView.getClass().getSimpleName(), null);
    }
    Observable<BaseEntity<Object>> request = ApiClient.getInstance().likeMovie(str, 1);
    RxFragment fragment = (RxFragment) movieDetailView;
    request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(fragment.bindToLifecycle()).subscribe(new ResponseCallback<Object>(fragment.getActivity(), false) {
      @Override
      public final void onHandleSuccess(Object obj) {
        DownloadPresenter.this.movieView.onFavoriteSuccess();
      }
    });
  }

  public final void startDownload(Activity activity, ImageView imageView, String str) {
    // The image view is disabled first, on both paths, and this method never re-enables it.
    imageView.setEnabled(false);
    if (NetworkUtils.isWifiConnected(activity) || AppCache.isUseMobileNet()) {
      fetchCacheUrl(activity, str);
      return;
    }
    CheckBox checkBox = new CheckBox(activity);
    checkBox.setText(R.string.remember_choice);
    // Without Wi-Fi and without permission to use mobile data, the user decides. Confirming goes
    // to DownloadConfirmListener with the checkbox, activity, string and view, and cancelling goes
    // to DismissClickListener.
    new AlertDialog.Builder(activity).setMessage(activity.getResources().getString(R.string.download_tips)).setView(checkBox).setPositiveButton(activity.getResources().getString(R.string.download_confirm), new DownloadConfirmListener(this, checkBox, activity, str, imageView)).setNegativeButton(activity.getResources().getString(R.string.download_cancel), new DismissClickListener()).create().show();
  }
}
