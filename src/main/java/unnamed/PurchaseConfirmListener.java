/*
 * Handles the confirm button of a price dialog in a section list. It closes the dialog, buys the
 * movie through the server, and on success marks it as bought and passes it with its row view and
 * position to the fragment's download. A failed purchase leaves the item unchanged.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.bean.MovieBuyResult;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreOneFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Confirming the price of a paid movie in a section list buys it and then downloads it. */
public final class PurchaseConfirmListener implements ConfirmDialog.OnConfirmListener {
    private final ConfirmDialog dialog;
    private final HomeMoreOneFragment fragment;
    private final Movies item;
    private final View view;
    private final int position;

    public PurchaseConfirmListener(ConfirmDialog dialog, HomeMoreOneFragment fragment, Movies item, View view, int position) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.item = item;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the request starts, so a second confirm tap cannot reach
        // this listener from the same dialog.
        dialog.dismiss();
        // The network work runs on an I/O thread, and the result is handled on the main thread. It
        // is bound to the fragment's lifecycle so a closed fragment gets no callback.
        ApiClient.getApi().buyMovie(item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ResponseCallback<MovieBuyResult>(fragment.getActivity(), true) {
                    @Override
                    public void onHandleSuccess(MovieBuyResult result) {
                        // The bought flag is set before the download starts, so the download and
                        // the row see the movie as owned.
                        item.setIs_buy(1);
                        fragment.downloadMovie(item, view, position);
                    }
                });
    }
}
