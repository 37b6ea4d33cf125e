/*
 * Drives the paging of a producer's movie list by setting the fragment's page number before each
 * load.
 */
package unnamed;

import com.ralrenia.cache.ui.fragment.ProductDetailListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/** Pulling the producer's movie list reloads page 1; reaching its end loads the next page. */
public final class ProductDetailRefreshListener implements OnRefreshLoadMoreListener {
    private final ProductDetailListFragment owner;

    public ProductDetailRefreshListener(ProductDetailListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loading, because loadProducts is expected to read pageNumber, so a refresh
        // starts again at page 1.
        owner.pageNumber = 1;
        owner.loadProducts();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before loading; for example, page 2 becomes 3 and then page 3 is requested.
        owner.pageNumber++;
        owner.loadProducts();
    }
}
