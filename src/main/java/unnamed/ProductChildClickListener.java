/*
 * Child-click handler for the producer search results. It reacts only to the follow button, sends
 * visitors to the login page, and otherwise sends one follow request for the tapped producer. When
 * the server accepts, it flips the producer's follow flag and subscriber count locally and redraws
 * that row.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.ui.page.search.SearchProductFragment;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The follow button of a producer in the search results: follows or unfollows the producer and
 * updates its subscriber count (visitors are sent to log in).
 */
public final class ProductChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final SearchProductFragment fragment;

    public ProductChildClickListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ProductData product = (ProductData) adapter.getItem(position);
        // A click on any other child view, or on a position with no item, is ignored.
        if (product == null || view.getId() != R.id.tv_follow) {
            return;
        }
        // Visitors never reach the server; they are routed to login and the row is left as it is.
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigateTo("/app/login");
            return;
        }
        // The request is sent on an I/O thread, and its result arrives on the main thread while
        // the fragment's lifecycle lasts. The same call is used for both follow and unfollow.
        ApiClient.getApi().followProduct(product.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ResponseCallback<Object>(fragment.getActivity(), true) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        // The flag is read at the time of success, and 1 means already followed.
                        // For example, a followed producer with 10 subscribers becomes unfollowed
                        // with 9.
                        boolean followed = product.getIs_subscrib() == 1;
                        product.setIs_subscrib(followed ? 0 : 1);
                        product.setSubscribs(product.getSubscribs() + (followed ? -1 : 1));
                        // Only the tapped row is redrawn, so the whole list does not rebind.
                        adapter.notifyItemChanged(position);
                    }
                });
    }
}
