/*
 * The success path stops both the refresh and the load-more spinners, then uses fragment.page to
 * choose between replacing and appending. The error path stops the spinners and leaves the grid
 * unchanged.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.SubscriptionFragment;

/**
 * One page of the "new" movies of the subscription feed: page 1 replaces the grid, later pages
 * append; a page of fewer than 20 ends loading more.
 */
public final class MovieListCallback extends ResponseCallback<ListEntity<Movies>> {
    private final SubscriptionFragment fragment;

    public MovieListCallback(SubscriptionFragment fragment, FragmentActivity activity) {
        super(activity, false);
        this.fragment = fragment;
    }

    @Override
    public void onHandleSuccess(ListEntity<Movies> result) {
        // Both are finished because either gesture may have started this request.
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
        // A null result or list counts as an empty page, so page 1 then clears the grid.
        java.util.List<Movies> list = result != null && result.getList() != null ? result.getList() : new java.util.ArrayList<>();
        if (fragment.page == 1) {
            fragment.movieAdapter.setNewData(list);
        } else {
            fragment.movieAdapter.addData(list);
        }
        // For example, a full page of 20 keeps loading more enabled, while 13 items disable it.
        if (list.size() < 20) {
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onHandleError(String msg) {
        super.onHandleError(msg);
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
    }
}
