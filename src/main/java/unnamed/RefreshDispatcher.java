/*
 * Pull-to-refresh listener for a star list fragment. It writes 1 into the fragment's pageNum
 * before calling loadData, so the reload asks for the first page and does not continue from the
 * last one.
 */
package unnamed;

import com.ralrenia.cache.ui.fragment.StarListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pulling a star list reloads it from page 1. */
public final class RefreshDispatcher implements OnRefreshListener {
    private final StarListFragment fragment;

    public RefreshDispatcher(StarListFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.pageNum = 1;
        fragment.loadData();
    }
}
