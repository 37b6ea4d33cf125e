/*
 * Item-child click handler for the comment list. It looks up the tapped comment, sends visitors to
 * login, and otherwise opens a CommentDetailDialog for that comment and the fragment's video.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment;

/**
 * The reply icon or the reply summary of a comment opens the comment's replies; visitors are
 * sent to login.
 */
public final class CommentItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final VideoDiscussFragment fragment;

    public CommentItemChildClickListener(VideoDiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A missing adapter or a position with no item ends the click silently.
        MoviesComment comment = fragment.adapter != null ? fragment.adapter.getItem(position) : null;
        if (comment == null) {
            return;
        }
        // Checked after the item lookup, so a tap on an empty position does nothing even for a
        // visitor.
        if (BaseApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            return;
        }
        // Shown in the fragment's child manager, so the dialog belongs to the discussion fragment
        // and not to the activity.
        new CommentDetailDialog(fragment.requireActivity(), comment, fragment.videoId)
                .show(fragment.getChildFragmentManager(), "CommentDetailDialog");
    }
}
