/*
 * Applies one page of product results to ProductDetailListFragment. Page 1 replaces the adapter
 * data and later pages append to it. A page shorter than 20 items ends load-more. The empty or
 * error placeholder appears only when the adapter holds nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.ui.fragment.ProductDetailListFragment;

public final class ProductListCallback extends ResponseCallback {
   public final ProductDetailListFragment fragment;

   @Override
   public final void onError(Throwable e) {
      // Both refresh and load-more indicators are stopped, since the failed request could have
      // been either.
      super.onError(e);
      ProductDetailListFragment fragment = this.fragment;
      fragment.refreshLayout.finishRefresh();
      fragment.refreshLayout.finishLoadMore();
      // Rows already shown stay visible on error, and the error placeholder appears only when
      // there are none.
      if (fragment.movieAdapter.getData().isEmpty()) {
         fragment.loadService.showCallback(ErrorCallback.class);
      }

   }

   @Override
   public final void onHandleSuccess(Object o) {
      ListEntity listEntity = (ListEntity) o;
      ProductDetailListFragment fragment = this.fragment;
      // A null entity or null list skips straight to the empty placeholder without stopping the
      // refresh indicators.
      if (listEntity != null) {
         if (listEntity.getList() != null) {
            fragment.loadService.showSuccess();
            fragment.refreshLayout.finishRefresh();
            fragment.refreshLayout.finishLoadMore();
            if (fragment.pageNumber == 1) {
               fragment.movieAdapter.setNewData(listEntity.getList());
            } else {
               fragment.movieAdapter.addData(listEntity.getList());
            }

            // A full page of 20 keeps load-more enabled for the next page, while 7 items marks the
            // list as complete.
            if (listEntity.getList().size() < 20) {
               fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
               fragment.refreshLayout.setEnableLoadMore(true);
            }

            // An empty first page still falls through here. For example, setNewData with no items
            // leaves the adapter empty, so EmptyCallback is shown.
            if (!fragment.movieAdapter.getData().isEmpty()) {
               return;
            }
         }
      }

      fragment.loadService.showCallback(EmptyCallback.class);
   }

   public ProductListCallback(ProductDetailListFragment fragment, FragmentActivity activity) {
      super(activity, false);
      this.fragment = fragment;
   }
}
