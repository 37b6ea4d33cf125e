/*
 * Handles a short-video row's like and unlike toggles. A visitor's toggle is reverted and the
 * login route opens. Otherwise, when ListUtils.isNotRapidCall returns true, the adapter's
 * listener, if set, receives the button and the row's current layout position. An analytics event
 * with the video's path, name and id is sent either way.
 */
package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.ShortVideoAdapter;
import com.ralrenia.cache.bean.ShortVideoBean;
import kotlin.jvm.internal.Intrinsics;

public final class LikeClickListener implements OnLikeListener {
    public final ShortVideoBean bean;
    public final BaseViewHolder holder;
    public final ShortVideoAdapter adapter;

    public LikeClickListener(ShortVideoAdapter shortVideoAdapter, BaseViewHolder baseViewHolder, ShortVideoBean shortVideoBean) {
        this.adapter = shortVideoAdapter;
        this.holder = baseViewHolder;
        this.bean = shortVideoBean;
    }

    @Override
    public final void liked(LikeButton likeButton) {
        // Kotlin's parameter check throws at once if the button is null.
        Intrinsics.checkNotNullParameter(likeButton, "likeButton");
        if (PlayerApplication.appContext.isVisitor()) {
            // Undoes the toggle the visitor just made before leaving for login.
            likeButton.setLiked(Boolean.FALSE);
            Router.navigateTo("/app/login");
            return;
        }
        if (ListUtils.isNotRapidCall()) {
            ShortVideoListener listener = this.adapter.listener;
            if (listener != null) {
                // The layout position is read at click time, so it follows the row if items moved
                // since binding.
                listener.onLike(likeButton, this.holder.getLayoutPosition());
            }
        }
        ShortVideoBean contentItem = this.bean;
        // Tracked even when the rapid-call check fails and the listener was skipped.
        Analytics.trackEvent("video_short_like", contentItem.getVideo_path(), contentItem.getVideo_name(), contentItem.getVideo_id());
    }

    @Override
    public final void unLiked(LikeButton likeButton) {
        Intrinsics.checkNotNullParameter(likeButton, "likeButton");
        // Mirrors liked: a visitor's button is turned back on and login opens.
        if (PlayerApplication.appContext.isVisitor()) {
            likeButton.setLiked(Boolean.TRUE);
            Router.navigateTo("/app/login");
            return;
        }
        if (ListUtils.isNotRapidCall()) {
            ShortVideoListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onUnlike(likeButton, this.holder.getLayoutPosition());
            }
        }
        ShortVideoBean contentItem = this.bean;
        Analytics.trackEvent("video_short_like_un", contentItem.getVideo_path(), contentItem.getVideo_name(), contentItem.getVideo_id());
    }
}
