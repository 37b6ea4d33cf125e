package unnamed;

import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull and load-more of two lists: the followed authors reload on a pull; the replies of a comment
 * reload from page 1 on a pull and load their next page at the end.
 */
public final class RefreshHandler implements OnRefreshLoadMoreListener {
    private final Object owner;

    public RefreshHandler(FollowVideoAuthorFragment fragment, int kind) {
        this.owner = fragment;
    }

    public RefreshHandler(CommentDetailDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (owner instanceof FollowVideoAuthorFragment) {
            ((FollowVideoAuthorFragment) owner).loadFollowList();
        } else {
            CommentDetailDialog dialog = (CommentDetailDialog) owner;
            dialog.page = 1;
            dialog.loadComments();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (owner instanceof CommentDetailDialog) {
            CommentDetailDialog dialog = (CommentDetailDialog) owner;
            dialog.page++;
            dialog.loadComments();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
