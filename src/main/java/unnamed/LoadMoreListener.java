package unnamed;

import android.app.Activity;

import com.like.LikeButton;
import com.ralrenia.cache.bean.MoviesComment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Likes a reply in the comment detail dialog: the count goes up on screen at once and the like
 * is sent. A reply already liked is left alone.
 */
public final class LoadMoreListener implements CommentListener {
    private final CommentDetailDialog dialog;

    public LoadMoreListener(CommentDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLikeClick(LikeButton button, int position) {
        MoviesComment reply = dialog.adapter.getItem(position);
        if (reply == null || reply.getIs_up() == 1) {
            return;
        }
        reply.setIs_up(1);
        reply.setUp_num(reply.getUp_num() + 1);
        dialog.adapter.notifyItemChanged(position);
        Activity activity = (Activity) dialog.context;
        RequestHelper.bindLifecycle((RxAppCompatActivity) activity,
                        ApiClient.getService().likeComment(dialog.videoId, String.valueOf(reply.getId())))
                .subscribe(new ResponseCallback<Object>(activity, false) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        // The count was already raised before the request.
                    }
                });
    }
}
