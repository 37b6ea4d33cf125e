/*
 * Handles the confirm button of a price dialog from the liked-movies list. It closes the dialog,
 * asks the server to buy the movie, and on success marks the movie as bought and hands it to the
 * fragment's download. It keeps the tapped view and position so the download can update that row.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.bean.MovieBuyResult;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.LikeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Confirming the price of a paid movie buys it and then starts its download. */
public final class PayConfirmListener implements ConfirmDialog.OnConfirmListener {
    private final ConfirmDialog dialog;
    private final LikeFragment fragment;
    private final Movies item;
    private final View view;
    private final int position;

    public PayConfirmListener(ConfirmDialog dialog, LikeFragment fragment, Movies item, View view, int position) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.item = item;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The dialog is closed first, so it is gone while the purchase request runs.
        dialog.dismiss();
        // The request runs on an I/O thread, and its result is delivered on the main thread so the
        // UI can be touched. It is bound to the fragment's lifecycle so a closed fragment gets no
        // result.
        ApiClient.getApi().buyMovie(item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ResponseCallback<MovieBuyResult>(fragment.getActivity(), true) {
                    @Override
                    public void onHandleSuccess(MovieBuyResult result) {
                        // The local copy is marked as bought only after the server accepts the
                        // purchase, so the row and the download see the movie as bought.
                        item.setIs_buy(1);
                        fragment.startDownload(item, view, position);
                    }
                });
    }
}
