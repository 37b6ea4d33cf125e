/*
 * Drives the notice list's paging by setting the fragment's page number before each load.
 */
package unnamed;

import com.ralrenia.cache.ui.fragment.NoticeFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/** Pulling the notice list reloads page 1; reaching its end loads the next page. */
public final class NoticeRefreshListener implements OnRefreshLoadMoreListener {
    private final NoticeFragment owner;

    public NoticeRefreshListener(NoticeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset before loading, because loadNotices is expected to read pageNumber, so
        // a refresh always starts from the first page.
        owner.pageNumber = 1;
        owner.loadNotices();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before loading; for example, page 3 becomes 4 and then page 4 is requested.
        owner.pageNumber++;
        owner.loadNotices();
    }
}
