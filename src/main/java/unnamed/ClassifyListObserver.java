package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.ClassifyItemFragment;

/**
 * One page of a category's movies: page 1 replaces the grid, later pages append; a short page
 * ends loading more. A failed first load shows the error page.
 */
public final class ClassifyListObserver extends ResponseCallback<ListEntity<Movies>> {
    private final ClassifyItemFragment fragment;

    public ClassifyListObserver(ClassifyItemFragment fragment, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onHandleSuccess(ListEntity<Movies> result) {
        fragment.loadService.showSuccess();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
        java.util.List<Movies> list = result != null && result.getList() != null ? result.getList() : new java.util.ArrayList<>();
        if (fragment.page == 1) {
            fragment.movieAdapter.setNewData(list);
        } else {
            fragment.movieAdapter.addData(list);
        }
        if (list.size() < fragment.pageSize) {
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // An empty first page shows the empty state, as the app's other lists do.
        if (fragment.page == 1 && list.isEmpty()) {
            fragment.loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void onHandleError(String msg) {
        super.onHandleError(msg);
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
        if (fragment.page == 1 && fragment.movieAdapter.getData().isEmpty()) {
            fragment.loadService.showCallback(ErrorCallback.class);
        }
        // A failed load-more steps the page back, so the next one asks for it again.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }
}
