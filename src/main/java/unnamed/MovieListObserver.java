/*
 * Works like the subscription page callback, but takes its page size from fragment.pageSize. It
 * also switches the fragment's loadService between the content and the error page.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreTwoFragment;

/**
 * One page of the section's latest movies: page 1 replaces the grid, later pages append; a short page
 * ends loading more. A failed first load shows the error page.
 */
public final class MovieListObserver extends ResponseCallback<ListEntity<Movies>> {
    private final HomeMoreTwoFragment fragment;

    public MovieListObserver(HomeMoreTwoFragment fragment, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onHandleSuccess(ListEntity<Movies> result) {
        // Called first so any loading or error page gives way to the grid, even when the page is
        // empty.
        fragment.loadService.showSuccess();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
        java.util.List<Movies> list = result != null && result.getList() != null ? result.getList() : new java.util.ArrayList<>();
        if (fragment.page == 1) {
            fragment.adapter.setNewData(list);
        } else {
            fragment.adapter.addData(list);
        }
        // With a pageSize of 20, a page of 20 keeps load-more on, while 7 items turn it off for
        // good.
        if (list.size() < fragment.pageSize) {
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onHandleError(String msg) {
        super.onHandleError(msg);
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
        // The error page is shown only when page 1 fails with nothing on screen; a failed refresh
        // keeps the rows already loaded.
        if (fragment.page == 1 && fragment.adapter.getData().isEmpty()) {
            fragment.loadService.showCallback(ErrorCallback.class);
        }
    }
}
